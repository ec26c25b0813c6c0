/*
 * A guide card with an optional title, message and footer and one of four arrow images. setGuide
 * fills the text views and hides any whose text Utils.isEmpty reports as empty. It shows only the
 * arrow for the chosen position and returns this, so it can be chained with setMessageStyle. The
 * annotated click handler passes clicks to the listener stored by setGuide. The views are filled
 * from the layout, so setGuide needs them bound first.
 */
package com.melrofen.ui.base.guide;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.util.GuideUtils;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_guide_coin_switch)
public class CoinSwitchGuideView extends FrameLayout {

    @ViewById
    public ImageView arrowLeftTop;
    @ViewById
    public ImageView arrowRightTop;
    @ViewById
    public ImageView arrowLeftBottom;
    @ViewById
    public ImageView arrowRightBottom;
    @ViewById
    public TextView titleView;
    @ViewById
    public TextView messageView;
    @ViewById
    public TextView footerView;

    public OnGuideClickListener listener;

    public CoinSwitchGuideView(Context context) {
        super(context);
        Position position = Position.LeftTop;
    }

    public enum Position {
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom,
    }

    public CoinSwitchGuideView setGuide(Position position, String title, String message, String footer, OnGuideClickListener listener) {
        this.listener = listener;
        if (!Utils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            // Titles that equal one of two multisig guide titles get size 15, and the
            // connect-status title gets size 17 and left gravity. Any other title keeps whatever
            // size and gravity the view already has.
            if (title.equals(GuideUtils.Type.MultisigVerifyAddress.getTitle()) || title.equals(GuideUtils.Type.MultisigTip.getTitle())) {
                titleView.setTextSize(15);
            } else if (title.equals(GuideUtils.Type.BithdConnectStatus.getTitle())) {
                titleView.setTextSize(17);
                titleView.setGravity(Gravity.LEFT);
            }

            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!Utils.isEmpty(message)) {
            messageView.setVisibility(VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(GONE);
        }
        if (!Utils.isEmpty(footer)) {
            footerView.setVisibility(VISIBLE);
            footerView.setText(footer);
        } else {
            footerView.setVisibility(GONE);
        }
        // Each branch hides the other arrows. A null position, like RightBottom, reaches the last
        // branch, which shows only arrowRightBottom and returns early. The other three branches
        // fall through to hide arrowRightBottom below.
        if (position == Position.LeftTop) {
            arrowLeftTop.setVisibility(VISIBLE);
            arrowRightTop.setVisibility(GONE);
            arrowLeftBottom.setVisibility(GONE);
        } else if (position == Position.RightTop) {
            arrowLeftTop.setVisibility(GONE);
            arrowRightTop.setVisibility(VISIBLE);
            arrowLeftBottom.setVisibility(GONE);
        } else if (position == Position.LeftBottom) {
            arrowLeftTop.setVisibility(GONE);
            arrowRightTop.setVisibility(GONE);
            arrowLeftBottom.setVisibility(VISIBLE);
        } else {
            arrowLeftTop.setVisibility(GONE);
            arrowRightTop.setVisibility(GONE);
            arrowLeftBottom.setVisibility(GONE);
            arrowRightBottom.setVisibility(VISIBLE);
            return this;
        }
        arrowRightBottom.setVisibility(GONE);

        return this;
    }

    /**
     * The size goes to TextView.setTextSize, which reads the value in scaled pixels.
     */
    public CoinSwitchGuideView setMessageStyle(int dp, int color) {
        messageView.setTextSize(dp);
        messageView.setTextColor(color);
        return this;
    }

    @Click
    public void onGuideClick() {
        // The listener is set only through setGuide, and a click before that, or with a null
        // listener, does nothing.
        if (listener != null) {
            listener.onGuideClick();
        }
    }

    public interface OnGuideClickListener {
        void onGuideClick();
    }
}
