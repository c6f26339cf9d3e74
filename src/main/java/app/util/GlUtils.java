package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES20;

import com.gensee.utils.GenseeLog;

/**
 * OpenGL ES 工具类
 */
public class GlUtils {
    /**
     * 检查OpenGL错误
     *
     * @param tag 标签
     * @return 错误码
     */
    public static int checkGlError(String tag) {
        // glGetError reports and clears one error flag per call, and it is only logged here.
        int err = GLES20.glGetError();
        if (err != GLES20.GL_NO_ERROR) {
            GenseeLog.i(tag, "glError 0x" + Integer.toHexString(err));
        }
        return err;
    }

    /**
     * 获取当前支持的OpenGL ES版本
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getGlesVersion(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = manager.getDeviceConfigurationInfo();
        // Reports 0 when no configuration info is available, which supportsGles3 treats as
        // unsupported.
        return info != null ? info.reqGlEsVersion : 0;
    }

    /**
     * 判断当前设备支持的OpenGL ES版本是否高于3.0
     *
     * @param context 上下文
     * @return 是否支持
     */
    public static boolean supportsGles3(Context context) {
        // The major version sits in the high 16 bits and the minor version in the low 16 bits.
        // Since 3.0 is 0x00030000, exactly 3.0 returns false and 3.1 (0x00030001) returns true.
        return getGlesVersion(context) > 0x00030000;
    }
}
