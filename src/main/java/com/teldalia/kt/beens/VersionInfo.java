/*
 * Carries update details as public fields. toString formats them with String.format under the
 * default locale, which the DefaultLocale lint suppression covers.
 */
package com.teldalia.kt.beens;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class VersionInfo {
    public int versionCode;
    public String versionName;
    public String uri;
    public String prompt;

    public String force;

    @Override
    public String toString() {
        return String.format("version force=%s code=%d name=%s uri=%s prompt=%s", force, versionCode, versionName, uri,
                prompt);
    }

}
