/*
 * Caches one string preference under a fixed key. The first getValue reads SharedPreferences once
 * and later calls return the cache; setValue writes through with apply and updates the cache.
 */
package app.measure;

import android.content.SharedPreferences;

public final class StoredString {
    public String cachedValue;
    public boolean loaded;
    public final PreferenceHost owner;
    public final String key;

    public StoredString(PreferenceHost preferenceHost, String str) {
        this.owner = preferenceHost;
        B3.g_2.e(str);
        this.key = str;
    }

    public final String getValue() {
        if (!this.loaded) {
            // loaded is set even when the key is absent, so a null result is cached and not
            // re-read.
            this.loaded = true;
            this.cachedValue = this.owner.getPreferences().getString(this.key, null);
        }
        return this.cachedValue;
    }

    public final void setValue(String str) {
        SharedPreferences.Editor editorEdit = this.owner.getPreferences().edit();
        editorEdit.putString(this.key, str);
        editorEdit.apply();
        // loaded is left alone. A first getValue after this still reads preferences, which apply
        // has already updated in memory.
        this.cachedValue = str;
    }
}
