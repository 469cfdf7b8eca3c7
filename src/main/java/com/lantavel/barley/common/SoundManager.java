/*
 * Keeps one shared object that caches the keyboard's sound and vibration settings from the default
 * SharedPreferences. It also finds key-press sound files in app assets. Each setter writes its
 * preference and updates the cached field together, and reloadSettings re-reads every cached value
 * after other code has changed the preferences. A scan lists the root assets of this app, or of
 * installed packages whose names start with a fixed prefix. Each file named sound_<name>.<ext>
 * goes into two parallel lists, one holding the bare name and one a package:path entry.
 * scanOwnSounds clears both lists first while scanSoundPackages only appends, so calling them in
 * that order gives one fresh combined list.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This singleton pulls in the list of sound shared libraries in the system.
 */
public class SoundManager {
	/**
	 * Created lazily by getInstance and set back to null by release, so the first getInstance
	 * after release builds a new object that reads the preferences again.
	 */
	private static SoundManager instance;

	public static String vibrateOnKey = "vibrate_on";
	public static String soundOnKey = "sound_on";
	public static String keypressSoundVolumeKey = "pref_keypress_sound_volume";
	public static String vibrationDurationKey = "pref_vibration_duration_settings";

	private Context context;
	private PackageManager packageManager = null;
	/**
	 * Parallel to soundNames: the entry at index i is "package:assetPath" for the name at the same
	 * index.
	 */
	private ArrayList soundFiles = null;
	private ArrayList soundNames = null;
	/**
	 * Last value passed to setKeySoundPath; getKeySoundPath reads the preference and not this
	 * field.
	 */
	private String keySoundPath = null;
	private boolean defaultSoundEnabled;
	private boolean defaultVibrationEnabled;
	private SharedPreferences prefs;
	private AudioManager audioManager;
	/**
	 * Holds -1 when the preference has never been written, because -1 is the default passed to
	 * getFloat; vibrationDuration works the same way with getInt.
	 */
	private float keypressVolume;
	private int vibrationDuration;
	private boolean soundOn;
	private boolean vibrateOn;

	/**
	 * Keeps the application context and not the caller's, so the static singleton is not tied to
	 * one activity or service. Sound and vibration fall back to boolean resources when no
	 * preference is stored.
	 */
	private SoundManager(Context c) {
		context = c.getApplicationContext();
		packageManager = context.getPackageManager();
		soundFiles = new ArrayList();
		soundNames = new ArrayList();
		Resources resources = context.getResources();
		defaultSoundEnabled = resources.getBoolean(BoolResourceIds.config_default_sound_enabled);
		defaultVibrationEnabled = resources
				.getBoolean(BoolResourceIds.config_default_vibration_enabled);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		keypressVolume = prefs.getFloat(keypressSoundVolumeKey, -1);
		vibrationDuration = prefs.getInt(vibrationDurationKey, -1);
		soundOn = prefs.getBoolean(soundOnKey, defaultSoundEnabled);
		vibrateOn = prefs.getBoolean(vibrateOnKey, defaultVibrationEnabled);
	}

	public static SoundManager getInstance(Context c) {
		// The first null check runs without the lock so later calls skip synchronizing. The second
		// check, inside the lock, makes two threads that both pass the first check still create
		// only one instance. The Context is used only on first creation.
		if (instance == null) {
			synchronized (SoundManager.class) {
				if (instance == null) {
					instance = new SoundManager(c);
				}
			}
		}
		return instance;
	}

	/**
	 * Free the resources used by this singleton
	 */
	public void release() {
		// A caller that still holds this object keeps its cached settings. With packageManager and
		// audioManager nulled, later scans add nothing and playKeypressSound does nothing.
		instance = null;
		if (soundNames != null) {
			soundNames.clear();
		}
		if (soundFiles != null) {
			soundFiles.clear();
		}
		if (packageManager != null) {
			packageManager = null;
		}
		if (audioManager != null) {
			audioManager = null;
		}
	}

	/**
	 * Get the list of sound files found by the last scan, each as "package:path".
	 * 
	 * @return the soundFiles
	 */
	public ArrayList getSoundFiles() {
		// Returns the live list, not a copy, so a later scan changes what an earlier caller sees.
		return soundFiles;
	}

	/**
	 * Get the list of sound names found by the last scan.
	 * 
	 * @return the soundNames
	 */
	public ArrayList getSoundNames() {
		return soundNames;
	}

	/**
	 * Clears the lists and scans this app's own assets for sounds.
	 */
	public void scanOwnSounds() {
		// Clearing happens here and not in scanSoundPackages, so running this first lets own
		// sounds and package sounds build up into one list.
		soundFiles.clear();
		soundNames.clear();
		scanPackageSounds(context.getPackageName(), "");
	}

	/**
	 * Scans the assets of every installed sound package for sounds.
	 */
	public void scanSoundPackages() {
		// Appends to whatever the lists already hold, so calling it twice lists each package's
		// sounds twice.
		List libs = findSoundPackages(context);
		if (libs != null) {
			Iterator it = libs.iterator();
			while (it.hasNext()) {
				String libname = (String) it.next();
				scanPackageSounds(libname, "");
			}
		}
	}

	private void scanPackageSounds(String packageName, String path) {
		Resources res = null;
		try {
			// A package that can't be resolved is logged and leaves res null, so nothing is added
			// for it.
			res = packageManager.getResourcesForApplication(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (res != null) {
			AssetManager am = res.getAssets();
			String[] soundsInLib;
			try {
				soundsInLib = am.list(path);
				if (soundsInLib == null) {
					return;
				}

				for (int fileCount = 0; fileCount < soundsInLib.length; fileCount++) {
					try {
						// Example: for "sound_click.ogg", start is 5 (the first underscore) and
						// end is 11 (the first dot). That gives the name "click" and the file
						// entry "<package>:sound_click.ogg".
						if (soundsInLib[fileCount].startsWith("sound_")) {
							int start = soundsInLib[fileCount].indexOf("_");
							int end = soundsInLib[fileCount].indexOf(".");
							// Skips a file named exactly "sound_", where the underscore is the
							// last character and no name follows it.
							if (start < 0 || start >= soundsInLib[fileCount].length() - 1 || start < 0
									|| start >= soundsInLib[fileCount].length()) {
								continue;
							}
							// A name with no dot gives end -1, so substring throws and the inner
							// catch skips that file. A name with several dots stops at the first
							// one, so "sound_a.b.ogg" yields "a".
							String soundName = soundsInLib[fileCount].substring(start + 1, end);
							// The name is added before the file entry and nothing between them can
							// throw, so the two lists always stay the same length and line up by
							// index.
							soundNames.add(soundName);

							String soundFileName = "";
							if (!TextUtils.isEmpty(path)) {
								// Both callers pass an empty path, so only a caller that passes a
								// folder reaches this branch.
								soundFileName = path + File.separator + soundsInLib[fileCount];
							} else {
								soundFileName = soundsInLib[fileCount];
							}

							soundFiles.add(packageName + ":" + soundFileName);
						}
					} catch (Exception e1) {
						continue;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns an empty string when no path has been saved.
	 */
	public static String getKeySoundPath(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"pref_keyboard_key_sound_path", "");
	}

	public void setKeySoundPath(Context context, String keySoundPath) {
		// keySoundPath must be non-null, since equals is called on it; the preference is written
		// even when the value hasn't changed.
		if (!keySoundPath.equals(this.keySoundPath)) {
			this.keySoundPath = keySoundPath;
		}
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putString("pref_keyboard_key_sound_path", keySoundPath).commit();
	}

	/**
	 * Searches for installed sound packages and returns a list of package names.
	 * 
	 * @return the list of packages found, or null if context is null.
	 */
	public List findSoundPackages(final Context context) {
		// A null context gives null, which scanSoundPackages checks for; when no package matches,
		// the result is an empty list.
		if (context == null) {
			return null;
		}
		List packageNames = new ArrayList();
		PackageManager pm = context.getPackageManager();

		List packages =
				com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache
						.getInstance().getInstalledPackages2(context);
		for (int cnt = 0; cnt < packages.size(); cnt++) {
			PackageInfo p = (PackageInfo) packages.get(cnt);
			String pkg = p.packageName;
			// Falls back to the applicationInfo package name when PackageInfo.packageName is
			// empty.
			if (TextUtils.isEmpty(pkg)) {
				pkg = p.applicationInfo.packageName;
			}
			// The prefix match is case-sensitive.
			if (pkg.startsWith("com.lantavel.application.sound")) {
				packageNames.add(pkg);
			}
		}
		return packageNames;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public boolean isVibrateOn() {
		return vibrateOn;
	}

	public float getKeypressVolume() {
		return keypressVolume;
	}

	public int getVibrationDuration() {
		// No setter exists for this value, so it changes only when the constructor or
		// reloadSettings reads the preference.
		return vibrationDuration;
	}

	public void setSoundOn(boolean on) {
		// apply writes in the background, but the cached field changes at once, so the getters see
		// the new value right away.
		prefs.edit().putBoolean(soundOnKey, on).apply();
		soundOn = on;
	}

	public void setVibrateOn(boolean on) {
		prefs.edit().putBoolean(vibrateOnKey, on).apply();
		vibrateOn = on;
	}

	public void setKeypressVolume(float volume) {
		prefs.edit().putFloat(keypressSoundVolumeKey, volume).apply();
		keypressVolume = volume;
	}

	public void playKeypressSound(float volume) {
		if (audioManager != null) {
			audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
		}
	}

	public void reloadSettings() {
		// Uses the same keys and defaults as the constructor, so after another component edits the
		// preferences this brings the cached fields back in line.
		keypressVolume = prefs.getFloat(keypressSoundVolumeKey, -1);
		vibrationDuration = prefs.getInt(vibrationDurationKey, -1);
		soundOn = prefs.getBoolean(soundOnKey, defaultSoundEnabled);
		vibrateOn = prefs.getBoolean(vibrateOnKey, defaultVibrationEnabled);
	}
	
}
