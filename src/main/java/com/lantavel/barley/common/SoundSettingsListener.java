package com.lantavel.barley.common;

import com.lantavel.common.remotemodule.ui.themestyle.SoundSettingsCallback;

class SoundSettingsListener implements SoundSettingsCallback {
    final MainActivity outer;

    SoundSettingsListener(MainActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onVolumeChanged(float volume) {
        // One slider value drives both the sound volume and the vibration volume.
        outer.mSoundManager.setSoundVolume(volume);
        outer.mSoundManager.setVibrationVolume(volume);
    }

    @Override
    public void onSoundSwitchChanged(boolean flag) {
        outer.mSoundManager.setSoundEnabled(flag);
        // Key feedback is reloaded only for the sound switch, not for volume or vibration changes.
        KeyFeedback.getInstance(outer.getApplicationContext()).reload();
    }

    @Override
    public void onVibrationSwitchChanged(boolean flag) {
        outer.mSoundManager.setVibrationEnabled(flag);
    }
}
