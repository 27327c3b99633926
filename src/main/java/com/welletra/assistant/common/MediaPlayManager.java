/*
 * Plays one raw audio resource at a time through a single MediaPlayer held by a lazily created
 * singleton. Every play call first stops and releases any current player, then builds, prepares
 * and starts a fresh one from the application's resources. stop releases the player and clears the
 * field. With the default listeners, stop also runs when playback ends or fails, so the field is
 * null again once nothing is playing.
 */
package com.welletra.assistant.common;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.welletra.assistant.common.base.MyApplication;

public class MediaPlayManager {

    private MediaPlayer player;

    private MediaPlayManager() {
    }

    public static MediaPlayManager getInstance() {
        return staticClassLazy.single;
    }

    public boolean play(int resId) {
        return play(resId, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        }, new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                // Returning false makes MediaPlayer also call the completion listener, so stop can
                // run twice; the second call does nothing because stop checks for null.
                return false;
            }
        });
    }

    public boolean play(int resId, MediaPlayer.OnCompletionListener onCompletionListener,
                        MediaPlayer.OnErrorListener onErrorListener) {
        // Stopping first leaves player null, so the check below passes and the new sound replaces
        // any sound still playing.
        stop();
        try {
            if (player == null) {
                player = new MediaPlayer();
                AssetFileDescriptor afd = MyApplication.getInstants().getResources().openRawResourceFd(resId);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.setVolume(1, 1);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();
                player.start();
                player.setOnCompletionListener(onCompletionListener);
                player.setOnErrorListener(onErrorListener);
                return true;
            }
        } catch (Exception e) {
            // A failure while opening, preparing or starting the resource releases the half-built
            // player, and the method returns false.
            stop();
        }
        return false;
    }


    public void stop() {
        if (player != null) {
            try {
                player.stop();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                player = null;
            }
        }
    }

    /**
     * Holder class: the JVM initializes it, and so creates the instance, only on the first
     * getInstance call, and class initialization is thread-safe.
     */
    private static class staticClassLazy {
        private static MediaPlayManager single = new MediaPlayManager();
    }

}
