/*
 * Dialog-style activity that dims what lies behind it and can be dismissed by swiping right. Each
 * setContentView variant sets the dim flag with an amount of 0.75, then looks up the view with id
 * swipe_right_touch_view and, when it is a SwipeRightTouchView, gives it dragTask. A layout
 * without such a view gets no swipe handling.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melrofen.R;
import com.melrofen.ui.base.SwipeRightTouchView;

public class SwipeRightActivity extends BaseDialogActivity {

    public SwipeRightTouchView swipeRightView;

    public Runnable dragTask = new Runnable() {
        @Override
        public void run() {
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    };

    /**
     * Every exit path, including the back press and the drag task, goes through this method and so
     * uses the slide-out-right animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dim settings and bindSwipeView run after super.setContentView, because findViewById
        // can only find the view once the content is installed.
        getWindow().getAttributes().dimAmount = 0.75f;

        bindSwipeView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().getAttributes().dimAmount = 0.75f;

        bindSwipeView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().getAttributes().dimAmount = 0.75f;

        bindSwipeView();
    }

    public void bindSwipeView() {
        View view = findViewById(R.id.swipe_right_touch_view);
        if (view instanceof SwipeRightTouchView) {
            swipeRightView = (SwipeRightTouchView) view;
            swipeRightView.setDragTask(dragTask);
        }
    }
}
