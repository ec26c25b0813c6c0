package com.walletconnect;

import com.melrofen.activity.receive.MyReceiveAddressActivity.DetectMenuItemType;
import com.melrofen.activity.receive.MyReceiveAddressActivity.QrcodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a DetectMenuPopup from its items, the current QR type and the explorer row's text.
 */
public class DetectMenuBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final DetectMenuPopup popup = new DetectMenuPopup();

        public Builder items(List<DetectMenuItemType> items) {
            popup.items = new ArrayList<>(items);
            return this;
        }

        public Builder qrcodeType(QrcodeType qrcodeType) {
            popup.qrcodeType = qrcodeType;
            return this;
        }

        public Builder explorerText(String explorerText) {
            popup.explorerText = explorerText;
            return this;
        }

        public DetectMenuPopup build() {
            return popup;
        }
    }
}
