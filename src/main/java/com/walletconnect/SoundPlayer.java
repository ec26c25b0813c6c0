/*
 * Plays short sound resources through one shared SoundPool, loading each resource once and
 * remembering its sample id. A request for a sample that is still loading is queued per sample id.
 * The load-complete listener marks the sample loaded and plays every queued request. soundIds
 * serves as the lock for loadedIds and pendingPlays. The application instance must exist before
 * this class is first used, because the static block reads its context.
 */
package com.walletconnect;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

import com.melrofen.MelrofenApplication_;

public class SoundPlayer {

    public static SoundPool soundPool;
    public static SparseArray<Integer> soundIds;
    /**
     * Sample ids whose load has completed; requests for any other nonzero id are queued.
     */
    private static final SparseBooleanArray loadedIds = new SparseBooleanArray();
    /**
     * Requests waiting on a load, keyed by sample id; each list is removed once its sample
     * finishes loading.
     */
    private static final SparseArray<List<PlayCallback>> pendingPlays = new SparseArray<List<PlayCallback>>();
    public static Context appContext;

    static {
        soundIds = new SparseArray<Integer>();
        // At most three streams can play at once.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        appContext = MelrofenApplication_.getInstance().getApplicationContext();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sId, int i) {
                // The waiting list is taken out under the lock, but its requests are played after
                // the lock is released.
                List<PlayCallback> waiting;
                synchronized (soundIds) {
                    loadedIds.put(sId, true);
                    waiting = pendingPlays.get(sId);
                    pendingPlays.remove(sId);
                }
                if (waiting != null) {
                    for (PlayCallback waitingCallback : waiting) {
                        playSound(sId, waitingCallback);
                    }
                }
            }
        });
    }

    /**
     * Returns false when the request can play now, either because the sample is loaded or because
     * the id is 0, which is never queued and which playSound treats as nothing to play.
     */
    private static boolean queueIfLoading(int sampleId, PlayCallback callback) {
        synchronized (soundIds) {
            if (sampleId == 0 || loadedIds.get(sampleId)) {
                return false;
            }
            List<PlayCallback> waiting = pendingPlays.get(sampleId);
            if (waiting == null) {
                waiting = new ArrayList<PlayCallback>();
                pendingPlays.put(sampleId, waiting);
            }
            waiting.add(callback);
            return true;
        }
    }

    public static void loadAndPlay(final int voiceSource, final PlayCallback callback) {
        if (soundIds.get(voiceSource) != null) {
            if (!queueIfLoading(soundIds.get(voiceSource), callback)) {
                playSound(soundIds.get(voiceSource), callback);
            }
        } else {
            // SoundPool keeps a single completion listener, set once above, which plays every
            // request waiting on a load.
            synchronized (soundIds) {
                // Load and queueing happen under one lock, so the completion listener, which takes
                // the same lock, cannot record completion between them and leave this request
                // stranded in the queue.
                final int loadedId = soundPool.load(appContext, voiceSource, 1);
                if (!queueIfLoading(loadedId, callback)) {
                    playSound(loadedId, callback);
                }
                Log.d("Record", "load:" + voiceSource);
                // Stored right after load is called, so later calls reuse it instead of
                // loading again.
                soundIds.put(voiceSource, loadedId);
            }
        }
    }

    /**
     * Checked again inside the lock, so two threads cannot both load the same resource.
     */
    public static void preload(int voiceSource) {
        if (soundIds.get(voiceSource) != null)
            return;
        synchronized (soundIds) {
            if (soundIds.get(voiceSource) != null)
                return;
            int loadedId = soundPool.load(appContext, voiceSource, 1);
            Log.d("record", "load:" + voiceSource);
            soundIds.put(voiceSource, loadedId);
        }
    }


    /**
     * Id 0 skips playback but still calls the callback. In both branches the callback runs right
     * after play is called, not when the sound ends.
     */
    public static void playSound(int soundId, PlayCallback callback) {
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
        soundPool.play(soundId, streamVolume, streamVolume, 1, 0, 1);
        if (callback != null) {
            callback.onPlayFinished();
        }
    }

    public interface PlayCallback {
        void onPlayFinished();
    }
}
