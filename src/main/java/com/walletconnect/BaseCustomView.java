package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Row of the list of own addresses to send from (list_item_choose_send_address): its number,
 * the address and the amount it holds; a tap on the row toggles its selection and tells the
 * listener (no list that holds these rows stands in the tree).
 */
@EViewGroup(R.layout.list_item_choose_send_address)
public class BaseCustomView extends FrameLayout {
    public interface OnSelectListener {
        void onSelectChanged(int position, boolean selected);
    }

    @ViewById(R.id.tv_address)
    public TextView addressText;
    @ViewById(R.id.tv_no)
    public TextView numberText;
    @ViewById(R.id.tv_amount)
    public TextView amountText;
    @ViewById(R.id.v_bg)
    public FrameLayout backgroundView;
    @ViewById(R.id.ll_select_bg)
    public LinearLayout selectBgLayout;
    @ViewById(R.id.iv_select)
    public ImageView selectIcon;

    public int position;
    public boolean selected;
    public OnSelectListener listener;

    public BaseCustomView(Context context) {
        super(context);
    }

    public void bind(int position, String address, String amount, boolean selected, OnSelectListener listener) {
        this.position = position;
        this.listener = listener;
        numberText.setText(String.valueOf(position + 1));
        addressText.setText(address);
        amountText.setText(amount);
        setChecked(selected);
    }

    public void setChecked(boolean selected) {
        this.selected = selected;
        selectIcon.setSelected(selected);
        backgroundView.setSelected(selected);
    }

    @Click(R.id.ll_select_bg)
    public void onSelectClicked() {
        setChecked(!selected);
        if (listener != null) {
            listener.onSelectChanged(position, selected);
        }
    }
}
