package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Typed access to the app's default SharedPreferences. Getters and Editor fields find a setting
 * only by its key string, so a write must use exactly the key its getter reads; a different
 * spelling makes a separate entry the getter never sees.
 */
public final class WalletPreferences extends SharedPreferencesHelper {
    public WalletPreferences(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public BooleanPrefField getIsPassphraseProtection() {
        // Returns false when the key has never been written.
        return booleanField("isPassphraseProtection", false);
    }

    /**
     * The version is kept as three separate int keys, each reading 0 when unset, so 0.0.0 cannot
     * be told apart from a stored zero version.
     */
    public IntPrefField getMajorVersion() {
        return intField("majorVersion", 0);
    }

    public IntPrefField getBleMajorVersion() {
        return intField("bleMajorVersion", 0);
    }

    public IntPrefField getBleMinorVersion() {
        return intField("bleMinorVersion", 0);
    }

    public IntPrefField getBlePatchVersion() {
        return intField("blePatchVersion", 0);
    }

    /**
     * Reads as an empty string when unset, never null from this default.
     */
    public StringPrefField getNeedVerifySeedInfos() {
        return stringField("needVerifySeedInfos", "");
    }

    public IntPrefField getMinorVersion() {
        return intField("minorVersion", 0);
    }

    public IntPrefField getPatchVersion() {
        return intField("patchVersion", 0);
    }

    public StringPrefField getDeviceName() {
        return stringField("deviceName", "");
    }

    public StringPrefField getLabel() {
        return stringField("label", "");
    }

    public BooleanPrefField getGuideMultisigVerifyAddressEnabled() {
        return booleanField("guideMultisigVerifyAddressEnabled", false);
    }

    /**
     * Each call makes a new Editor, and nothing it sets is stored until that editor is applied.
     */
    public Editor edit() {
        return new Editor(getSharedPreferences());
    }

    public static final class Editor extends EditorHelper<Editor> {
        public Editor(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Keys below without a getter in this class can only be read back from the same
         * SharedPreferences by the identical key string.
         */
        public StringPrefEditorField<Editor> userAddressEditor() {
            return stringField("userAddress");
        }

        public StringPrefEditorField<Editor> xpubEditor() {
            return stringField("xpub");
        }

        public LongPrefEditorField<Editor> userBalanceEditor() {
            return longField("userBalance");
        }

        public IntPrefEditorField<Editor> majorVersionEditor() {
            return intField("majorVersion");
        }

        public IntPrefEditorField<Editor> bleMajorVersionEditor() {
            return intField("bleMajorVersion");
        }

        public IntPrefEditorField<Editor> bleMinorVersionEditor() {
            return intField("bleMinorVersion");
        }

        public IntPrefEditorField<Editor> blePatchVersionEditor() {
            return intField("blePatchVersion");
        }

        public StringPrefEditorField<Editor> needVerifySeedInfosEditor() {
            return stringField("needVerifySeedInfos");
        }

        public IntPrefEditorField<Editor> minorVersionEditor() {
            return intField("minorVersion");
        }

        public IntPrefEditorField<Editor> patchVersionEditor() {
            return intField("patchVersion");
        }

        public StringPrefEditorField<Editor> deviceNameEditor() {
            return stringField("deviceName");
        }

        public StringPrefEditorField<Editor> labelEditor() {
            return stringField("label");
        }

        public IntPrefEditorField<Editor> receivingAddressIndexEditor() {
            return intField("receivingAddressIndex");
        }

        public BooleanPrefEditorField<Editor> isPassphraseProtectionEditor() {
            return booleanField("isPassphraseProtection");
        }

        public BooleanPrefEditorField<Editor> guideMultisigVerifyAddressEnabledEditor() {
            return booleanField("guideMultisigVerifyAddressEnabled");
        }

        public StringPrefEditorField<Editor> addressesEditor() {
            return stringField("addresses");
        }
    }
}
