package com.walletconnect;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Picks a backing implementation once, at construction, by API level. Every public getter
 * delegates to impl.
 */
public final class InputContentCompat {
    /**
     * Common surface for both implementations, so callers never touch InputContentInfo directly.
     */
    public interface InputContentApi {
        /**
         * @return the content URI to share.
         */
        Uri getContentUri();

        /**
         * @return the wrapped platform object, or {@code null} when there is none.
         */
        Object unwrap();

        /**
         * @return the link URI to share.
         */
        Uri getLinkUri();

        /**
         * @return the {@link ClipDescription} associated to the content to share.
         */
        ClipDescription getDescription();

        /**
         * Requests a temporary access permission for {@link #getContentUri()}.
         */
        void requestPermission();
    }

    /**
     * Fixed at construction. It is never null when built through the three-argument constructor.
     */
    public final InputContentApi impl;

    /**
     * Creates a new {@link InputContentCompat} object.
     * @param contentUri Content URI to provide to the target application.
     * @param description Metadata of {@code contentUri}.
     * @param linkUri A web page that has some rich content to be shared with the target
     * application.
     */
    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Only ApiLevel25Impl references InputContentInfo, a platform class that exists from API
        // 25, so older devices take the LegacyImpl path.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new ApiLevel25Impl(contentUri, description, linkUri);
        } else {
            impl = new LegacyImpl(contentUri, description, linkUri);
        }
    }

    public InputContentCompat(InputContentApi impl) {
        this.impl = impl;
    }

    /**
     * Wraps a platform {@link InputContentInfo} object.
     * @return {@code null} if {@code inputContentInfo} is {@code null} or the API level is
     * below 25, otherwise a new {@link InputContentCompat} object that wraps
     * {@code inputContentInfo}.
     */
    public static InputContentCompat wrap(Object inputContentInfo) {
        // A null input and a device below API 25 both yield null rather than an object.
        if (inputContentInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 25) {
            return null;
        }
        // The argument must be an InputContentInfo, or the cast in ApiLevel25Impl throws
        // ClassCastException.
        return new InputContentCompat(new ApiLevel25Impl(inputContentInfo));
    }

    /**
     * @return the content URI to share.
     */
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    /**
     * @return the {@link ClipDescription} associated to the content to share.
     */
    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    /**
     * @return the link URI to share.
     */
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * Requests a temporary access permission for {@link #getContentUri()}.
     */
    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * @return the wrapped platform object, or {@code null} when there is none.
     */
    public Object unwrap() {
        return impl.unwrap();
    }

    /**
     * Fallback implementation for API levels below 25.
     */
    public static final class LegacyImpl implements InputContentApi {
        /**
         * Content URI to provide to the target application.
         */
        public final Uri contentUri;

        /**
         * Metadata of {@code contentUri}.
         */
        public final ClipDescription description;

        /**
         * A web page that has some rich content to be shared with the target application.
         */
        public final Uri linkUri;

        public LegacyImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        /**
         * Below API 25 there is no platform permission grant to request, so this does nothing.
         */
        @Override
        public void requestPermission() {
            // no-op
        }

        /**
         * Always null, because there is no platform object to return on legacy devices.
         */
        @Override
        public Object unwrap() {
            return null;
        }
    }

    /**
     * Implementation for API levels greater than or equal to 25.
     */
    public static final class ApiLevel25Impl implements InputContentApi {
        public final InputContentInfo inputContentInfo;

        public ApiLevel25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Casts without checking. Passing anything but an InputContentInfo throws
         * ClassCastException here.
         */
        public ApiLevel25Impl(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            inputContentInfo.requestPermission();
        }

        @Override
        public Object unwrap() {
            return inputContentInfo;
        }
    }
}
