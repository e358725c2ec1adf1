/*
 * Wraps one boolean setting stored under a fixed key in the owner's SharedPreferences. The value
 * is read on the first getValue and cached after that. setValue writes to storage and the cache,
 * but it does not set loaded, so the first getValue still reads from preferences.
 */
package app.measurement;

import android.content.SharedPreferences;

public final class BooleanPref {
	public final boolean defaultValue;
	public final String key;
	public boolean loaded;
	public final SessionTracker owner;
	public boolean value;

	public BooleanPref(SessionTracker sessionTracker, String str, boolean defaultValue) {
		this.owner = sessionTracker;
		a2.a_2.d(str);
		this.key = str;
		this.defaultValue = defaultValue;
	}

	/**
	 * apply queues the write to disk and does not block. The cache is updated after the write is
	 * queued.
	 */
	public final void setValue(boolean newValue) {
		SharedPreferences.Editor editor = this.owner.getPreferences().edit();
		editor.putBoolean(this.key, newValue);
		editor.apply();
		this.value = newValue;
	}

	public final boolean getValue() {
		if (!this.loaded) {
			this.loaded = true;
			this.value = this.owner.getPreferences().getBoolean(this.key, this.defaultValue);
		}
		return this.value;
	}
}
