/*
 * Static holder for one looping background MediaPlayer and a SoundPool for short effects, with
 * global flags that switch music and sound on or off. init must run first, because it stores the
 * context, creates the player and builds the pool, and the other methods use musicPlayer or
 * soundPool without null checks. switchMusic releases the current player, builds a new one and
 * starts it only if music is enabled. setMusicEnabled starts or pauses playback at once, whereas
 * playMusic only starts playback when the flag is set.
 */
package com.zalverix.store.widget.j;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import java.util.Map;

public class SoundPlayer {

    /**
     * Shared by every caller; switchMusic releases it and then replaces it.
     */
    private static MediaPlayer musicPlayer;

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void setMusicEnabled(boolean musicEnabled) {
        SoundPlayer.musicEnabled = musicEnabled;

        if(musicEnabled) {
            musicPlayer.start();
        } else {
            pauseMusic();
        }
    }

    /**
     * Both flags start as true, so music and effects play until a caller turns them off.
     */
    private static boolean musicEnabled  = true;
    private static boolean soundEnabled = true;
    private static SoundPool soundPool;
    private static Context context;

    /**
     * The int passed as musicResId to init and switchMusic is an index into this table, not a
     * resource id itself.
     */
    private static final int[] soundResIds =  {

    };


    private static int soundId;
    private static Map<Integer,Integer> soundIdMap;


    public static void init(Context context, int musicResId) {
        SoundPlayer.context = context;
        createMediaPlayer(musicResId);
        initSoundPool();
    }


    private static void initSoundPool() {
        // SoundPool.Builder exists from API 21; older devices use the constructor with the same
        // limit of 10 streams and the music stream type.
        if (Build.VERSION.SDK_INT >= 21   ) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(10);
            //AudioAttributes是一个封装音频各种属性的方法

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool  = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             *第二个参数：int streamType：AudioManager中描述的音频流类型
             * 第三个参数：int srcQuality：采样率转化器的质量。 目前没有效果。 使用0作为默认值。
             */
            soundPool  = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    private static void createMediaPlayer(int musicResId) {
        musicPlayer = MediaPlayer.create(context, soundResIds[musicResId]);
        // Looping keeps the track repeating until it is paused or the player is released.
        musicPlayer.setLooping(true);
    }


    public static void pauseMusic() {
        // Only a playing player is paused, so repeated calls, or a call before any start, leave
        // the player as it is.
        if(musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    public static void playMusic() {
        if(musicEnabled) {
            musicPlayer.start();
        }
    }

    public static void switchMusic(int musicResId) {
        if(musicPlayer != null) {
            // The old player is released before its reference is overwritten, which frees its
            // resources.
            musicPlayer.release();
        }

        createMediaPlayer(musicResId);
        playMusic();
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void setSoundEnabled(boolean soundEnabled) {
        SoundPlayer.soundEnabled = soundEnabled;
    }


    public static void playSound() {
        if(!soundEnabled) {
            return;
        }

        // Arguments: left and right volume 1, priority 1, loop 0 so the sound plays once, and rate
        // 1 for normal speed.
        soundPool.play(soundId,1,1,1,0,1);
    }

}
