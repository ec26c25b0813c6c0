/*
 * Builds a list row showing a tutorial title and a separator, on top of BankVideoItemView. build
 * constructs the row and calls onFinishInflate, which inflates the layout once and fires this
 * view's notifier. onViewChanged then binds tvTitle and vLine and makes the tutorial container
 * call onTutorialClicked. The constructor's init_ registers this view on its own notifier and then
 * restores the previous one, which has to happen before inflation.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoTutorialItemView extends BankVideoItemView implements HasViews, OnViewChangedListener {
    public boolean inflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoTutorialItemView(Context context) {
        super(context);
        init_();
    }

    /**
     * Rows should come from here: the constructor alone leaves the row empty and unbound.
     */
    public static BankVideoItemView build(Context context) {
        VideoTutorialItemView videoTutorialItemView = new VideoTutorialItemView(context);
        videoTutorialItemView.onFinishInflate();
        return videoTutorialItemView;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again.
        if (!this.inflated_) {
            this.inflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_pure_trade_upload_video_tutorials, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.vLine = hasViews.internalFindViewById(R.id.v_line);
        // The container only gets a click handler; if the id is missing, the row is simply not
        // clickable.
        View tutorialView = hasViews.internalFindViewById(R.id.fl_tutorial);
        if (tutorialView != null) {
            tutorialView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoTutorialItemView.this.onTutorialClicked();
                }
            });
        }
    }
}
