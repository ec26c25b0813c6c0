/*
 * UI-thread half of highlight setup. It adds the highlight and redraws the crop view. When exactly
 * one highlight is present, it stores that highlight as the activity's highlightView and focuses
 * it, which startSave needs before it can save.
 */
package com.walletconnect;

public class HighlightPostRunnable implements Runnable {
    public final CropHighlightRunnable highlightRunnable;

    public HighlightPostRunnable(CropHighlightRunnable highlightRunnable) {
        this.highlightRunnable = highlightRunnable;
    }

    public void run() {
        CropHighlightRunnable.runLayout(highlightRunnable);
        BaseCropActivity.getCropView(highlightRunnable.cropActivity).invalidate();

        if (BaseCropActivity.getCropView(highlightRunnable.cropActivity).highlightViews.size() == 1) {
            highlightRunnable.cropActivity.highlightView = BaseCropActivity.getCropView(highlightRunnable.cropActivity).highlightViews.get(0);
            highlightRunnable.cropActivity.highlightView.setFocus(true);
        }
    }
}
