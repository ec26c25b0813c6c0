package com.walletconnect;

/** Builds the video capture fragment. */
public class VideoFragmentBuilder {

    public static VideoFragmentBuilder builder() {
        return new VideoFragmentBuilder();
    }

    public VideoFragment build() {
        return new VideoFragment();
    }
}
