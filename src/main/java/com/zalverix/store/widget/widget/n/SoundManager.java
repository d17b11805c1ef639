/*
 * Holds app-wide static audio state: one looping background music player picked by index from a
 * resource table, and a sound pool for short effects. init must run first, since it stores the
 * context that loadMusic uses and creates the player and pool that the other methods dereference.
 * The music and sound flags gate playback, and changing the music flag also starts or pauses the
 * current player at once.
 */
package com.zalverix.store.widget.widget.n;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import java.util.Map;

public class SoundManager {
    private static Context appContext;
    private static MediaPlayer musicPlayer;
    private static boolean musicEnabled = true;
    private static boolean soundEnabled = true;

    private static SoundPool soundPool;
    private static Map<Integer, Integer> soundIds;
    private static int soundId;

    /**
     * Indexed by the position given to init and switchMusic; an index outside its range throws.
     */
    private static final int[] musicResIds = new int[]{
    };

    public static void init(Context context, int position) {
        appContext = context;
        loadMusic(position);
        createSoundPool();
    }

    private static void createSoundPool() {
        // From API 21 the builder tags the pool with the music stream type; older versions use the
        // constructor. Both allow up to 10 streams at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder _builder = new SoundPool.Builder();
            _builder.setMaxStreams(10);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            _builder.setAudioAttributes( attrBuilder.build() );
            soundPool = _builder.build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    private static void loadMusic(int position) {
        musicPlayer = MediaPlayer.create(appContext, musicResIds[position]);
        // Looping keeps the track repeating until it is paused or released.
        musicPlayer.setLooping(true);
    }

    public static void pauseMusic() {
        // Pause is only called while the player is actually playing.
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    public static void playMusic() {
        if (!musicEnabled) {
            return;
        }
        musicPlayer.start();
    }

    public static void switchMusic(int index) {
        if (musicPlayer != null) {
            // The old player is released before being replaced to free its resources; the new
            // track then plays only if music is enabled.
            musicPlayer.release();
        }
        loadMusic(index);
        playMusic();
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void setMusicEnabled(boolean musicSt) {
        musicEnabled = musicSt;
        if (musicSt) {
            musicPlayer.start();
        }
        else {
            pauseMusic();
        }
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void setSoundEnabled(boolean soundSt) {
        soundEnabled = soundSt;
    }

    public static void playSound() {
        if (!soundEnabled) {
            return;
        }
        // Plays at full left and right volume, priority 1, loop 0 (play once) and rate 1.0 (normal
        // speed).
        soundPool.play(soundId, 1, 1, 1, 0, 1F);
    }

}
