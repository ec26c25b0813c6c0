package com.walletconnect;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseArray;

import com.melrofen.MelrofenApplication_;

public class SoundPlayer {

    public static SoundPool soundPool;
    public static SparseArray<Integer> soundIds;
    public static Context appContext;

    static {
        soundIds = new SparseArray<Integer>();
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        appContext = MelrofenApplication_.getInstance().getApplicationContext();
    }

    public static void loadAndPlay(final int voiceSource, final PlayCallback callback) {
        if (soundIds.get(voiceSource) != null) {
            playSound(soundIds.get(voiceSource), callback);
        } else {
            // SoundPool keeps a single completion listener, so this replaces any earlier one, and
            // only a load matching loadedId plays.
            synchronized (soundIds) {
                final int loadedId = soundPool.load(appContext, voiceSource, 1);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sId, int i) {
                        if (sId == loadedId) {
                            playSound(loadedId, callback);
                        }
                    }
                });
                Log.d("Record", "load:" + voiceSource);
                // Stored right after load is called, so later calls play directly instead of
                // loading again.
                soundIds.put(voiceSource, loadedId);
            }
        }
    }

    public static void preload(int voiceSource) {
        if (soundIds.get(voiceSource) != null)
            return;
        synchronized (soundIds) {
            // Checked again under the lock so two threads cannot both load the same resource.
            if (soundIds.get(voiceSource) != null)
                return;
            int loadedId = soundPool.load(appContext, voiceSource, 1);
            Log.d("record", "load:" + voiceSource);
            soundIds.put(voiceSource, loadedId);
        }
    }


    public static void playSound(int soundId, PlayCallback callback) {
        // Id 0 plays nothing but still runs the callback.
        if (soundId == 0) {
            if (callback != null) {
                callback.onPlayFinished();
            }
            return;
        }

        AudioManager audioManager = (AudioManager) appContext
                .getSystemService(Context.AUDIO_SERVICE);
        float streamVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Priority 1, loop 0 plays once, rate 1 is normal speed.
        soundPool.play(soundId, streamVolume, streamVolume, 1, 0, 1);
        // Runs as soon as play is requested, not when the sound ends.
        if (callback != null) {
            callback.onPlayFinished();
        }
    }

    public interface PlayCallback {
        void onPlayFinished();
    }
}
