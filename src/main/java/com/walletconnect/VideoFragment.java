package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.api.renrenbit.service.PhotoType;

/**
 * Records the KYC video in a fragment (the capture screen uses it on a device where the plain
 * preview view can't record); the video goes where CameraView puts it.
 */
public class VideoFragment extends Fragment {
    public boolean recording;
    public CameraView cameraView;
    public Runnable timeLimitRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraView = new CameraView(requireContext());
        cameraView.photoType = PhotoType.Video;
        cameraView.setTimeLimitRunnable(new Runnable() {
            @Override
            public void run() {
                recording = false;
                if (timeLimitRunnable != null) {
                    timeLimitRunnable.run();
                }
            }
        });
        return cameraView;
    }

    public void setTimeLimitRunnable(Runnable runnable) {
        this.timeLimitRunnable = runnable;
    }

    public void startRecording() {
        recording = cameraView != null && cameraView.startRecording();
    }

    public void stopRecording() {
        if (cameraView != null) {
            cameraView.stopRecording();
        }
        recording = false;
    }
}
