package com.melrofen.api.renrenbit.service;

import com.melrofen.R;
import com.melrofen.model.KycIdType;

/**
 * The KYC captures, in the order the verification screens take them. value() is the "type"
 * query of FaceIdApi.uploadPhoto.
 */
public enum PhotoType {
    Front(1, "front.jpg", R.string.kyc_photo_front, R.string.kyc_photo_front_passport, R.string.kyc_photo_front_driving_licence, R.drawable.kyc_id_card_front),
    Back(2, "back.jpg", R.string.kyc_photo_back, R.string.kyc_photo_back_passport, R.string.kyc_photo_back_driving_licence, R.drawable.kyc_id_card_back),
    HandHeld(3, "hand_held.jpg", R.string.kyc_photo_hand_held, R.string.kyc_photo_hand_held_passport, R.string.kyc_photo_hand_held_driving_licence, R.drawable.kyc_id_card_hand_held),
    Video(4, "video.mp4", R.string.kyc_photo_video, R.string.kyc_photo_video, R.string.kyc_photo_video, R.drawable.kyc_id_card_video);

    private final int value;
    private final String fileName;
    private final int nameRes;
    private final int passportNameRes;
    private final int drivingLicenceNameRes;
    private final int cardRes;

    PhotoType(int value, String fileName, int nameRes, int passportNameRes, int drivingLicenceNameRes, int cardRes) {
        this.value = value;
        this.fileName = fileName;
        this.nameRes = nameRes;
        this.passportNameRes = passportNameRes;
        this.drivingLicenceNameRes = drivingLicenceNameRes;
        this.cardRes = cardRes;
    }

    public int value() {
        return value;
    }

    /** File the capture is saved under in FileSaver's dir. */
    public String uploadFileName() {
        return fileName;
    }

    /** Name of this capture of an ID card. */
    public int nameRes() {
        return nameRes;
    }

    /** Name of this capture of the given identity document. */
    public int foreignNameRes(KycIdType idType) {
        if (idType == KycIdType.Passport) {
            return passportNameRes;
        }
        return idType == KycIdType.DrivingLicence ? drivingLicenceNameRes : nameRes;
    }

    /** Sample picture shown before the capture. */
    public int getChineseIdCardRes() {
        return cardRes;
    }

    /** Title of the button that starts this capture. */
    public int btnTitleNameRes() {
        return this == Video ? R.string.kyc_take_video_btn : R.string.kyc_take_photo_btn;
    }

    /** Text under the button: the step that follows this capture (a face check follows the back side when needed). */
    public int btnAfterTitleNameStr(boolean needFaceId) {
        return btnAfterTitleNameStr(needFaceId, KycIdType.IdCard);
    }

    /** The step that follows this capture of the given identity document. */
    public int btnAfterTitleNameStr(boolean needFaceId, KycIdType idType) {
        switch (this) {
            case Front:
                return Back.foreignNameRes(idType);
            case Back:
                return needFaceId ? R.string.kyc_id_verification_set_face : HandHeld.foreignNameRes(idType);
            case HandHeld:
                return R.string.kyc_photo_video;
            default:
                return R.string.kyc_take_photo_use;
        }
    }
}
