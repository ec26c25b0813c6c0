package com.melrofen.model;

import com.melrofen.R;

import java.io.Serializable;

public class UserKycLimits implements Serializable {
    private KycLimits currentLimits;

    public KycLimits getCurrentLimits() {
        return currentLimits;
    }

    /** The KYC level the user has reached, by KycLevel name. */
    private String kycLevel;
    /** PieBank withdrawal limits at that level, as display text: one withdrawal, a day, in all. */
    private String singleLimit;
    private String dayLimit;
    private String surplusDayLimit;
    private String totalLimit;
    private String surplusTotalLimit;

    public String getKycLevel() {
        return kycLevel;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public String getSurplusDayLimit() {
        return surplusDayLimit;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    public String getSurplusTotalLimit() {
        return surplusTotalLimit;
    }

    /** Review state of each KYC level; the adapter shows one row per level from it. */
    private KycStatusDetail statusDetail;
    /** Review state of the LevelX (foreign) verification; null when the user never started it. */
    private ForeignKycStatus levelXStatus;

    public KycStatusDetail getStatusDetail() {
        return statusDetail;
    }

    public ForeignKycStatus getLevelXStatus() {
        return levelXStatus;
    }

    /** Per-level review states; Gson names in the style of the fields above. */
    public static class KycStatusDetail implements Serializable {
        /** True while level 1-2 still asks the user to record a face ID. */
        private boolean faceIdRequired;
        /** The level the face ID review belongs to. */
        private KycLevel faceIdLevel;
        private FaceidVerifyStatus faceIdStatus;
        private KycVerifyStatus level12Status;
        private KycStatus level13Status;
        private KycStatus level14Status;
        private KycVerifyStatus level15Status;
        private KycVerifyStatus pureStatus;
        private ForeignKycStatus level21Status;
        private ForeignKycStatus level22Status;
        private ForeignKycStatus level23Status;

        public boolean isFaceIdRequired() {
            return faceIdRequired;
        }

        public KycLevel getFaceIdLevel() {
            return faceIdLevel;
        }

        public FaceidVerifyStatus getFaceIdStatus() {
            return orUnauthenticated(faceIdStatus, FaceidVerifyStatus.Unauthenticated);
        }

        public KycVerifyStatus getLevel12Status() {
            return orUnauthenticated(level12Status, KycVerifyStatus.Unauthenticated);
        }

        public KycStatus getLevel13Status() {
            return orUnauthenticated(level13Status, KycStatus.Unauthenticated);
        }

        public KycStatus getLevel14Status() {
            return orUnauthenticated(level14Status, KycStatus.Unauthenticated);
        }

        public KycVerifyStatus getLevel15Status() {
            return orUnauthenticated(level15Status, KycVerifyStatus.Unauthenticated);
        }

        public KycVerifyStatus getPureStatus() {
            return orUnauthenticated(pureStatus, KycVerifyStatus.Unauthenticated);
        }

        public ForeignKycStatus getLevel21Status() {
            return orUnauthenticated(level21Status, ForeignKycStatus.Unauthenticated);
        }

        public ForeignKycStatus getLevel22Status() {
            return orUnauthenticated(level22Status, ForeignKycStatus.Unauthenticated);
        }

        public ForeignKycStatus getLevel23Status() {
            return orUnauthenticated(level23Status, ForeignKycStatus.Unauthenticated);
        }

        /** A level the server leaves out has not been started. */
        private static <T> T orUnauthenticated(T status, T unauthenticated) {
            return status == null ? unauthenticated : status;
        }
    }

    // The four status kinds share the same states; each names the text shown for the state
    // (showRes) and the label of the row's action button (actionRes).
    public enum KycStatus {
        Unauthenticated(R.string.kyc_level_unauthenticated, R.string.kyc_go_verification),
        Verifying(R.string.kyc_status_verifying, R.string.kyc_status_verifying),
        Pass(R.string.kyc_level_authenticated, R.string.kyc_level_authenticated),
        UnPass(R.string.kyc_status_unpass, R.string.kyc_verify_again);

        private final int showRes;
        private final int actionRes;

        KycStatus(int showRes, int actionRes) {
            this.showRes = showRes;
            this.actionRes = actionRes;
        }

        public int getShowRes() {
            return showRes;
        }

        public int getActionRes() {
            return actionRes;
        }
    }

    public enum ForeignKycStatus {
        Unauthenticated(R.string.kyc_level_unauthenticated, R.string.kyc_go_verification),
        Verifying(R.string.kyc_status_verifying, R.string.kyc_status_verifying),
        Pass(R.string.kyc_level_authenticated, R.string.kyc_level_authenticated),
        UnPass(R.string.kyc_status_unpass, R.string.kyc_verify_again);

        private final int showRes;
        private final int actionRes;

        ForeignKycStatus(int showRes, int actionRes) {
            this.showRes = showRes;
            this.actionRes = actionRes;
        }

        public int getShowRes() {
            return showRes;
        }

        public int getActionRes() {
            return actionRes;
        }
    }

    public enum FaceidVerifyStatus {
        Unauthenticated(R.string.kyc_id_verification_set_face, R.string.kyc_id_verification_set_face),
        Verifying(R.string.kyc_status_verifying, R.string.kyc_status_verifying),
        Pass(R.string.kyc_level_authenticated, R.string.kyc_level_authenticated),
        UnPass(R.string.kyc_status_unpass, R.string.kyc_id_verification_set_face);

        private final int showRes;
        private final int actionRes;

        FaceidVerifyStatus(int showRes, int actionRes) {
            this.showRes = showRes;
            this.actionRes = actionRes;
        }

        public int getShowRes() {
            return showRes;
        }

        public int getActionRes() {
            return actionRes;
        }
    }

    public enum KycVerifyStatus {
        Unauthenticated(R.string.kyc_level_unauthenticated, R.string.kyc_go_verification),
        Verifying(R.string.kyc_status_verifying, R.string.kyc_status_verifying),
        Pass(R.string.kyc_level_authenticated, R.string.kyc_level_authenticated),
        UnPass(R.string.kyc_status_unpass, R.string.kyc_verify_again);

        private final int showRes;
        private final int actionRes;

        KycVerifyStatus(int showRes, int actionRes) {
            this.showRes = showRes;
            this.actionRes = actionRes;
        }

        public int getShowRes() {
            return showRes;
        }

        public int getActionRes() {
            return actionRes;
        }

        /** Level 1-2 (KYC B) rows; no separate texts are known, so the plain ones. */
        public int getKycBShowRes() {
            return showRes;
        }

        public int getKycBActionRes() {
            return actionRes;
        }
    }
}
