/*
 * Leaves after a failed request by closing the progress dialog and finishing with RESULT_CANCELED.
 */
package com.melrofen.bitpiecold.activity;

import android.app.Activity;

class RetryExitAction implements Runnable {
    private final RegisterRetryPrompt prompt;

    RetryExitAction(RegisterRetryPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void run() {
        prompt.activity.dismissProgressDialog();
        prompt.activity.setResult(Activity.RESULT_CANCELED);
        prompt.activity.finish();
    }
}
