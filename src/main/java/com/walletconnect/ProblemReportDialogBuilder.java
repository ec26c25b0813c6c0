package com.walletconnect;

/** Makes a ProblemReportDialog. */
public class ProblemReportDialogBuilder {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public ProblemReportDialog build() {
            return new ProblemReportDialog();
        }
    }
}
