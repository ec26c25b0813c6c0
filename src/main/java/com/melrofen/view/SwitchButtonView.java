package com.melrofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * An on/off switch drawn as a selectable view. A tap flips the state and tells the listener;
 * setSelectState changes the state without telling it.
 */
public class SwitchButtonView extends LinearLayout {
    public interface ChangeSelectListener {
        void onChangeSelect(boolean on);
    }

    public ChangeSelectListener listener;

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(!isSelected());
                if (listener != null) {
                    listener.onChangeSelect(isSelected());
                }
            }
        });
    }

    public void setChangeSelectListener(ChangeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectState(boolean on) {
        setSelected(on);
    }
}
