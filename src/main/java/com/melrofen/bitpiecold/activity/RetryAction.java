/*
 * Repeats the failed request under a wait dialog: requestLoginQr with the xpub when retryLogin is
 * true, otherwise registerOnChain with the signature.
 */
package com.melrofen.bitpiecold.activity;

class RetryAction implements Runnable {
    private final RegisterRetryPrompt prompt;

    RetryAction(RegisterRetryPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void run() {
        prompt.activity.showDefaultWaitDialog();
        if (prompt.retryLogin) {
            prompt.activity.requestLoginQr(prompt.value);
        } else {
            prompt.activity.registerOnChain(prompt.value);
        }
    }
}
