/*
 * Maps ThemeCallback's generic setters onto sound settings: setAlpha carries the volume,
 * setVisible turns key sound on or off, and setSelected turns vibration on or off, each written to
 * ThemeActivity's mSoundManager.
 */
package com.lantavel.barley.common;

import com.lantavel.common.remotemodule.ui.themestyle.ThemeCallback;

class SoundSettingsListener implements ThemeCallback {
    final ThemeActivity outer;

    SoundSettingsListener(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void setAlpha(float volume) {
        // The volume slider (0..1) sets the key sound volume; SoundManager keeps no vibration
        // volume.
        outer.mSoundManager.setKeypressVolume(volume);
    }

    @Override
    public void setVisible(boolean flag) {
        outer.mSoundManager.setSoundOn(flag);
        // KeyFeedback is refreshed after the sound flag changes so that it reads the new state.
        KeyFeedback.getInstance(outer.getApplicationContext()).refreshSoundState();
    }

    @Override
    public void setSelected(boolean flag) {
        outer.mSoundManager.setVibrateOn(flag);
    }
}
