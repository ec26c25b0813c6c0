/*
 * Converts RemoteInputCompat descriptions into platform android.app.RemoteInput objects and wraps
 * the platform's static RemoteInput helpers in nested classes grouped by the API level that added
 * them. toPlatformRemoteInputs maps an array element by element through toPlatformRemoteInput,
 * which delegates to RemoteInputApi20Impl.build. build reads the compat object's getters and adds
 * the data-type and edit-choices settings only when the running SDK supports them. The API 26
 * data-result helper uses the same conversion before handing a platform RemoteInput to the
 * framework.
 */
package com.walletconnect;

import android.app.RemoteInput;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RemoteInputCompat {

    /**
     * Calls RemoteInput methods that exist from API 20, the level that introduced RemoteInput.
     */
    public static class RemoteInputApi20Impl {
        public static Bundle getResultsFromIntent(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }

        /**
         * obj must really be a RemoteInput[], because the cast throws ClassCastException for
         * anything else.
         */
        public static void addResultsToIntent(Object obj, Intent intent, Bundle bundle) {
            RemoteInput.addResultsToIntent((RemoteInput[]) obj, intent, bundle);
        }

        public static RemoteInput build(RemoteInputCompat remoteInputCompat) {
            RemoteInput.Builder builder = new RemoteInput.Builder(remoteInputCompat.getResultKey()).setLabel(remoteInputCompat.getLabel()).setChoices(remoteInputCompat.getChoices()).setAllowFreeFormInput(remoteInputCompat.getAllowFreeFormInput()).addExtras(remoteInputCompat.getExtras());
            // setAllowDataType exists only from API 26, so older devices skip the allowed data
            // types entirely.
            if (Build.VERSION.SDK_INT >= 26) {
                Set<String> allowedDataTypes = remoteInputCompat.getAllowedDataTypes();
                // A null set means no data types are configured, so the builder is left unchanged.
                if (allowedDataTypes != null) {
                    Iterator<String> it = allowedDataTypes.iterator();
                    while (it.hasNext()) {
                        RemoteInputApi26Impl.setAllowDataType(builder, it.next(), true);
                    }
                }
            }
            // SDK_INT > 28 means API 29 or newer, the level where setEditChoicesBeforeSending
            // first appears.
            if (Build.VERSION.SDK_INT > 28) {
                RemoteInputApi29Impl.setEditChoicesBeforeSending(builder, remoteInputCompat.getEditChoicesBeforeSending());
            }
            return builder.build();
        }
    }

    public static class RemoteInputApi26Impl {
        public static Set<String> getAllowedDataTypes(Object obj) {
            return ((RemoteInput) obj).getAllowedDataTypes();
        }

        public static Map<String, Uri> getDataResultsFromIntent(Intent intent, String str) {
            return RemoteInput.getDataResultsFromIntent(intent, str);
        }

        public static RemoteInput.Builder setAllowDataType(RemoteInput.Builder builder, String str, boolean z) {
            return builder.setAllowDataType(str, z);
        }

        public static void addDataResultToIntent(RemoteInputCompat remoteInputCompat, Intent intent, Map<String, Uri> map) {
            // The compat object is converted first because the framework method takes a platform
            // RemoteInput.
            RemoteInput.addDataResultToIntent(RemoteInputCompat.toPlatformRemoteInput(remoteInputCompat), intent, map);
        }
    }

    public static class RemoteInputApi29Impl {
        public static int getEditChoicesBeforeSending(Object obj) {
            return ((RemoteInput) obj).getEditChoicesBeforeSending();
        }

        public static RemoteInput.Builder setEditChoicesBeforeSending(RemoteInput.Builder builder, int i) {
            return builder.setEditChoicesBeforeSending(i);
        }
    }

    public boolean getAllowFreeFormInput() {
        throw null;
    }

    public Set<String> getAllowedDataTypes() {
        throw null;
    }

    public CharSequence[] getChoices() {
        throw null;
    }

    public int getEditChoicesBeforeSending() {
        throw null;
    }

    public Bundle getExtras() {
        throw null;
    }

    public CharSequence getLabel() {
        throw null;
    }

    public String getResultKey() {
        throw null;
    }

    public static android.app.RemoteInput toPlatformRemoteInput(RemoteInputCompat remoteInputCompat) {
        return RemoteInputApi20Impl.build(remoteInputCompat);
    }

    public static android.app.RemoteInput[] toPlatformRemoteInputs(RemoteInputCompat[] remoteInputCompatArr) {
        // A null array gives null rather than an empty array, while an empty array gives an empty
        // result.
        if (remoteInputCompatArr == null) {
            return null;
        }
        android.app.RemoteInput[] remoteInputArr = new android.app.RemoteInput[remoteInputCompatArr.length];
        // Order is kept: element i of the result is built from element i of the input.
        for (int i = 0; i < remoteInputCompatArr.length; i++) {
            remoteInputArr[i] = toPlatformRemoteInput(remoteInputCompatArr[i]);
        }
        return remoteInputArr;
    }
}
