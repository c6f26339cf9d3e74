/*
 * Reads and writes media player options in the app's default SharedPreferences, looking up each
 * preference key from a string resource on every call. Boolean options default to false, the last
 * directory to "/" and the pixel format to an empty string. The player type is stored as a string
 * and parsed into an int, normally one of the PLAYER_TYPE constants.
 */
package com.telnotec.androidapp.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telnotec.androidapp.R;

public class PlayerSettings {

    /**
     * Player type values compared against the parsed player preference; 0 is also the fallback
     * when parsing fails.
     */
    public static final int PLAYER_TYPE_EXO=2;
    public static final int PLAYER_TYPE_SYSTEM=0;
    public static final int PLAYER_TYPE_OPTION_1=1;
    public static final int PLAYER_TYPE_OPTION_3=3;

    private Context context;
    private SharedPreferences preferences;

    /**
     * 初始化上下文和默认的 SharedPreferences
     */
    public PlayerSettings(Context context) {
        // Keeping only the application context means the instance holds no reference to the
        // caller's activity.
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * 获取是否允许后台播放的设置
     */
    public boolean isBackgroundPlayEnabled() {
        String key = context.getString(R.string.pref_key_enable_background_play);
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取分离surface的设置
     */
    public boolean isDetachedSurfaceTextureEnabled() {
        String key = context.getString(R.string.pref_key_enable_detached_surface_texture);
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取设置noView
     */
    public boolean isNoViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_no_view);
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取设置surfaceView
     */
    public boolean isSurfaceViewEnabled() {

        String key = context.getString(R.string.pref_key_enable_surface_view);
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取设置TextureVIew
     */
    public boolean isTextureViewEnabled() {

        String key = context.getString(R.string.pref_key_enable_texture_view);
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取最后的所选目录
     */
    public String getLastDirectory() {

        String key = context.getString(R.string.pref_key_last_directory);
        return preferences.getString(key, "/");
    }

    /**
     * 获取像素格式
     */
    public String getPixelFormat() {

        String key = context.getString(R.string.pref_key_pixel_format);
        return preferences.getString(key, "");
    }

    /**
     * 获取播放器类型，无法解析时返回0
     */
    public int getPlayerType() {

        String key = context.getString(R.string.pref_key_player);
        String string = preferences.getString(key, "");
        try {
            // An empty or non-numeric stored string throws NumberFormatException and falls to the
            // default below. For example, "2" yields PLAYER_TYPE_EXO and "" yields
            // PLAYER_TYPE_SYSTEM. Any parsed number is returned as is, even one outside the four
            // constants.
            return Integer.valueOf(string).intValue();
        } catch (NumberFormatException e) {
        }
        return PLAYER_TYPE_SYSTEM;
    }

    /**
     * 获取是否使用 media codec硬件解码
     */
    public boolean isMediaCodecEnabled() {

        String key = context.getString(R.string.pref_key_using_media_codec);
        return preferences.getBoolean(key, false);
    }
    public boolean isMediaCodecAutoRotateEnabled() {

        String key = context.getString(R.string.pref_key_using_media_codec_auto_rotate);
        return preferences.getBoolean(key, false);
    }
    public boolean isOpenSlEsEnabled() {

        String key = context.getString(R.string.pref_key_using_opensl_es);
        return preferences.getBoolean(key, false);
    }
    /**
     * Only this key is written, so after both setters run the surface view and texture view flags
     * can both be true. commit writes synchronously before returning.
     */
    public void setSurfaceViewEnabled(boolean enabled) {
        String key = context.getString(R.string.pref_key_enable_surface_view);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, enabled);
        edit.commit();
    }

    public void setTextureViewEnabled(boolean enabled) {
        String key = context.getString(R.string.pref_key_enable_texture_view);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, enabled);
        edit.commit();
    }

    public void setLastDirectory(String paramString)
    {
        String key = context.getString(R.string.pref_key_last_directory);
        // apply updates memory at once and writes to disk in the background, unlike the commit
        // used by the boolean setters.
        preferences.edit().putString(key, paramString).apply();
    }
}
