/*
 * Tests microphone access by actually recording: it opens a 44.1 kHz mono 16-bit PCM recorder,
 * starts it, reads one buffer and releases the recorder before each return. It returns 1 when
 * samples were read, -1 when the recorder did not reach the recording state, and -2 when starting
 * threw or the read gave zero or a negative count.
 */
package com.walletconnect;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 *  判断 android 录音权限
 */
public class AudioPermissionChecker {

    public static int checkRecordPermission() {
        int bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord ar = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize * 100);

        short[] audioData = new short[bufferSize];
        try {
            ar.startRecording();
        } catch (Exception e) {
            ar.release();
            Log.d("CheckAudioPermission","无法进入录音初始状态");
            return -2;
        }

        if (ar.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            ar.stop();
            ar.release();
            Log.d("CheckAudioPermission","录音机被占用");
            return -1;
        }

        int read = ar.read(audioData, 0, bufferSize);
        ar.stop();
        ar.release();
        if(read <= 0) {
            Log.d("CheckAudioPermission","录音的结果为空");
            return -2;
        }else {
            return 1;
        }
    }
}
