/*
 * Shows a theme list plus a panel with two switches, a seek bar with a volume label and a settings
 * button, and passes user changes to the ThemeCallback given through setChangeListener. The first
 * switch calls setVisible, the second calls setSelected, and releasing the seek bar calls setAlpha
 * with its progress divided by 100. The host pushes state back through setVolume, setSoundEnabled
 * and setVibrateEnabled, which do nothing until createView has bound the views. The switch
 * container is shown or hidden at once, or at the end of a scale animation when one is set.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

public class SoundThemeFragment extends BaseThemeFragment implements Animation.AnimationListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    private Switch soundSwitch;
    private Switch vibrateSwitch;
    private SeekBar soundSeekBar;
    private TextView volumeText;
    private Button settingsButton;

    View switchContainer;
    private ThemeCallback listener;
    private ScaleAnimation showAnimation;
    private ScaleAnimation hideAnimation;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(LayoutIds.sound_theme_fragment, (ViewGroup) null);
        this.themeListView = (ThemeListView) view.findViewById(ViewIds.remote_local_list_view);
        if (this.themeListView != null) {
            this.themeListView.setThemeListListener(this);
        }

        // The typeface listener is passed only if themeData was set before the view was built.
        if (this.themeData != null) {
            this.themeListView.setTypefaceListener(this.themeData);
        }

        this.bindViews(view);
        return view;
    }

    /**
     * All six views must exist in the layout, since their listeners are set without null checks;
     * the two switches and the seek bar all report to this fragment.
     */
    private void bindViews(View view) {
        this.soundSwitch = (Switch) view.findViewById(ViewIds.sound_switch);
        this.vibrateSwitch = (Switch) view.findViewById(ViewIds.vibrate_switch);
        this.soundSeekBar = (SeekBar) view.findViewById(ViewIds.sound_seek_bar);
        this.volumeText = (TextView) view.findViewById(ViewIds.sound_volume_text);
        this.settingsButton = (Button) view.findViewById(ViewIds.sound_settings);
        this.switchContainer = view.findViewById(ViewIds.sound_switch_container);
        this.settingsButton.setOnClickListener(new ThemeToggleClickListener(this));
        this.soundSwitch.setOnCheckedChangeListener(this);
        this.vibrateSwitch.setOnCheckedChangeListener(this);
        this.soundSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * A negative volume is still passed to the bar, but the label then reads 'default'; nothing
     * happens before createView.
     */
    public void setVolume(int volume, int keyCode) {
        if (this.soundSeekBar != null) {
            this.soundSeekBar.setProgress(volume);
            if (volume >= 0) {
                this.volumeText.setText("volume :   " + volume);
            } else {
                this.volumeText.setText("volume :   default");
            }

        }
    }

    /**
     * Hides the bar and label while disabled. setChecked fires onCheckedChanged when the state
     * changes, which calls this method again and notifies listener.setVisible; that second
     * setChecked changes nothing, so the loop stops.
     */
    public void setSoundEnabled(boolean enable) {
        if (this.soundSwitch != null) {
            if (enable) {
                this.soundSeekBar.setVisibility(View.VISIBLE);
                this.volumeText.setVisibility(View.VISIBLE);
            } else {
                this.soundSeekBar.setVisibility(View.GONE);
                this.volumeText.setVisibility(View.GONE);
            }

            this.soundSwitch.setChecked(enable);
        }

    }

    public void setVibrateEnabled(boolean enable) {
        if (this.vibrateSwitch != null) {
            this.vibrateSwitch.setChecked(enable);
        }

    }

    public void setChangeListener(ThemeCallback callback) {
        this.listener = callback;
    }

    /**
     * Called by hosts right after showFragment; the views are built in createView, when the
     * fragment is attached, so there is nothing to do yet.
     */
    public void initLayout() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switches are told apart by identity; the listener hears of every change, including
        // those made through setSoundEnabled and setVibrateEnabled.
        if (buttonView.equals(this.soundSwitch)) {
            this.setSoundEnabled(isChecked);
            if (this.listener != null) {
                this.listener.setVisible(isChecked);
            }
        } else if (buttonView.equals(this.vibrateSwitch)) {
            this.setVibrateEnabled(isChecked);
            if (this.listener != null) {
                this.listener.setSelected(isChecked);
            }
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the label changes while dragging; the listener is told once, when the touch ends.
        int current = seekBar.getProgress();
        if (seekBar.getId() == ViewIds.sound_seek_bar) {
            this.volumeText.setText("volume :   " + current);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Progress is divided by 100 for setAlpha, for example 50 gives 0.5f; with a maximum of
        // 100 the bar covers 0 to 1.
        float v = (float) progress / 100.0F;
        if (this.listener != null) {
            this.listener.setAlpha(v);
        }

        this.volumeText.setText("volume :   " + progress);
    }

    /**
     * Without an animation the container disappears at once; otherwise onAnimationEnd makes it
     * GONE after showAnimation finishes, if this fragment receives that event.
     */
    public void hideSwitchContainer() {
        if (this.showAnimation == null) {
            this.switchContainer.setVisibility(View.GONE);
        } else {
            this.switchContainer.startAnimation(this.showAnimation);
        }

    }

    /**
     * Made visible first so the animation can be seen; onAnimationEnd keeps it visible after
     * hideAnimation.
     */
    public void showSwitchContainer() {
        this.switchContainer.setVisibility(View.VISIBLE);
        if (this.hideAnimation != null) {
            this.switchContainer.startAnimation(this.hideAnimation);
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After hideAnimation the container stays visible and after any other animation it is made
        // GONE; the animation is then cleared from the view and cancelled.
        if (animation.equals(this.hideAnimation)) {
            this.switchContainer.setVisibility(View.VISIBLE);
        } else {
            this.switchContainer.setVisibility(View.GONE);
        }

        this.switchContainer.clearAnimation();
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
