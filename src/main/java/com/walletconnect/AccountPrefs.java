/*
 * Wraps the app's default SharedPreferences with AndroidAnnotations helpers to read and write one
 * string, the active account id. Reads go through getActiveAccountId and writes through
 * edit().editActiveAccountId(). Both use the same "activeAccountId" key, so renaming it in only
 * one place would split reads from writes.
 */
package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AccountPrefs extends SharedPreferencesHelper {

    public AccountPrefs(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public StringPrefField getActiveAccountId() {
        // An absent key reads as the empty string.
        return stringField("activeAccountId", "");
    }

    public Editor edit() {
        return new Editor(getSharedPreferences());
    }

    public static final class Editor extends EditorHelper<Editor> {

        public Editor(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<Editor> editActiveAccountId() {
            return stringField("activeAccountId");
        }
    }
}
