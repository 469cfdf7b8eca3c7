/*
 * Gives keyboard key feedback from one shared instance: onKeyPressed runs the haptic step and then
 * the sound step. Vibration uses either the view's haptic tap or VibratorHelper for a set
 * duration, per SoundManager settings. Sound comes from an asset in another package, named by the
 * key sound path and loaded into a one-stream SoundPool, or else from AudioManager's system
 * effects. The soundOn flag gates all sound and is only recomputed by refreshSoundState.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.lantavel.common.utils.ResourceLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyboard feedback support.
 */
public class KeyFeedback {
    private final VibratorHelper vibratorHelper;
    private AudioManager audioManager;
    private SoundManager keySettings;
    private boolean soundOn;
    private SoundPool soundPool;
    private Context context = null;
    /**
     * Maps a key sound path to its SoundPool id, filled after the first load so later presses skip
     * loading; a cached id of 0 or less falls through to the system effect.
     */
    private Map soundIdCache = new HashMap ();
    private static KeyFeedback instance;
    
    private KeyFeedback (Context context) {
        this.vibratorHelper = VibratorHelper.getInstance (context);
        audioManager = (AudioManager) context.getSystemService (Context.AUDIO_SERVICE );
        keySettings = SoundManager.getInstance (context);
        soundOn = true;
        
        Log.e (KeyFeedback.class.getSimpleName (), "mSoundOn: " + soundOn);
        this.context = context;
    }
    
    /**
     * The first caller's context builds the instance; contexts passed later are ignored.
     */
    public static KeyFeedback getInstance (Context context) {
        if (instance == null) {
            synchronized (KeyFeedback.class) {
                instance = new KeyFeedback (context);
            }
        }
        return instance;
    }
    
    private void playKeySound (int keyCode) {
        String keyPath = SoundManager.getKeySoundPath (this.context);
        if (!TextUtils.isEmpty (keyPath)) {
            try {
                if (soundPool == null) {
                    // Created on first use; with a single stream, a new play cuts off a key sound
                    // still playing.
                    soundPool = new SoundPool (1, AudioManager.STREAM_SYSTEM, 5);
                }
                
                if (soundIdCache.containsKey (keyPath)) {
                    int soundId = (Integer) soundIdCache.get (keyPath);
                    if (soundId > 0) {
                        playSoundId (keyCode, soundId);
                        return;
                    }
                } else {
                    // "default" selects the system effects and is never cached.
                    if (keyPath.equals ("default")) {
                        playDefaultSound (keyCode);
                        return;
                    }
                    String fileName = null;
                    // Format is "<package>:<asset file name>"
                    String[] arr = keyPath.split (":");
                    Resources res = null;
                    
                    // Only a path with exactly one colon is used; "pkg" alone or "a:b:c" leaves
                    // res null and drops to the system effect without caching.
                    if (arr.length == 2) {
                        String pkg = arr[0];
                        fileName = arr[1];
                        res = ResourceLoader.getPackageResources (context, pkg);
                    }
                    
                    if (res != null) {
                        AssetFileDescriptor afd = res.getAssets ().openFd (fileName);
                        int soundId;
                        try {
                            soundId = soundPool.load (afd, 1);
                        } finally {
                            afd.close ();
                        }
                        // SoundPool.load decodes asynchronously; the 100 ms pause on the calling
                        // thread gives the sample time to load before the first play.
                        Thread.sleep(100L);

                        soundIdCache.put (keyPath, soundId);
                        playSoundId (keyCode, soundId);
                        return;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        
        // Reached for an empty path, an uncached path that could not be resolved, a cached id of 0
        // or less, or any exception such as a missing asset.
        playDefaultSound (keyCode);
    }
    
    private void playDefaultSound (int keyCode) {
        // Key code 32 maps to effect 6, 10 to 8, -5 to 7, and any other code to 5; the volume
        // comes from the keypress setting.
        int soundId = 5;
        switch (keyCode) {
            case 32: {
                soundId = 6;
                break;
            }
            case 10: {
                soundId = 8;
                break;
            }
            case -5: {
                soundId = 7;
                break;
            }
            default: {
                break;
            }
        }
        audioManager.playSoundEffect (soundId, keySettings.getKeypressVolume ());
    }
    
    private void playSoundId (int keyCode, int soundIndex) {
        // Both channels use the keypress volume when it is above 0, else 0.15; for example 0 gives
        // 0.15 and 0.6 gives 0.6. Every key code plays the same way, at normal rate with no loop.
        float leftVol = 0.15f;
        float rightVol = 0.15f;
        if (keySettings.getKeypressVolume () > 0) {
            rightVol = keySettings.getKeypressVolume (); 
            leftVol = keySettings.getKeypressVolume ();
        }
        switch (keyCode) {
            case 32:
                soundPool.play (soundIndex, leftVol, rightVol, 0, 0, 1.0f);
                break;
            case 10:
                soundPool.play (soundIndex, leftVol, rightVol, 0, 0, 1.0f);
                break;
            case -5:
                soundPool.play (soundIndex, leftVol, rightVol, 0, 0, 1.0f);
                break;
            default:
                soundPool.play (soundIndex, leftVol, rightVol, 0, 0, 1.0f);
                break;
        }
    }
    
    public void onKeyPressed (final int key, final View view) {
        this.performKeyHaptic (view);
        this.playKeyFeedback (key);
    }
    
    /**
     * True only when sound is enabled in settings and the ringer is normal, so silent and vibrate
     * modes mute key sounds.
     */
    private boolean isRingerNormal () {
        return (keySettings.isSoundOn () && audioManager != null) && audioManager.getRingerMode () == AudioManager.RINGER_MODE_NORMAL;
    }
    
    private void playKeyFeedback (int key) {
        if (audioManager != null) {
            if (soundOn) {
                playKeySound (key);
            }
        }
    }
    
    /**
     * A negative duration means the view's keyboard-tap haptic, ignoring the global haptic
     * setting, and does nothing with a null view; 0 or more vibrates that many milliseconds, e.g.
     * 20 gives 20 ms.
     */
    public void performKeyHaptic (final View view) {
        if (keySettings.isVibrateOn ()) {
            final int vibrationDuration = keySettings.getVibrationDuration();
            if (vibrationDuration < 0) {
                if (view != null) {
                    view.performHapticFeedback (HapticFeedbackConstants.KEYBOARD_TAP,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            } else if (this.vibratorHelper != null) {
                this.vibratorHelper.vibrate (vibrationDuration);
            }
        }
    }
    
    public boolean canVibrate () {
        return this.vibratorHelper == null ? false : this.vibratorHelper.hasVibrator ();
    }
    
    /**
     * Call when ringer mode or the sound setting may have changed; until then the earlier soundOn
     * value, true at creation, still applies.
     */
    public void refreshSoundState() {
        soundOn = isRingerNormal ();
    }
}
