/*
 * Process-wide holder of an Android Context, used to read the screen orientation and text assets.
 * getInstance lazily creates the single instance. init stores the context and also calls
 * AppState.init, and clear drops the context again. isLandscape and readAssetText need init first.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Android资源读取
 */
public class ResourceUtil {
    private static ResourceUtil instance;
    private Context context;

    private ResourceUtil() {
    }

    /**
     * Throws rather than returning false, so callers ignore the result and a missing context
     * surfaces as a RuntimeException.
     */
    private boolean checkContext() {
        if (context == null) {
            throw new RuntimeException("ResourceUtil's context is null ");
        }
        return true;
    }

    public static ResourceUtil getInstance() {
        if (instance == null) {
            instance = new ResourceUtil();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // 初始化状态类
        AppState.init();
    }

    public void clear() {
        context = null;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLandscape() {
        checkContext();
        return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public String readAssetText(String path) {
        checkContext();
        try (InputStream is = context.getAssets().open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            StringBuffer sb = new StringBuffer();
            String line = reader.readLine();
            while (line != null) {
                sb.append(line);
                // A newline follows every line, including the last, so an asset with no final
                // newline still comes back ending in one.
                sb.append("\n");
                line = reader.readLine();
            }
            return sb.toString();
        } catch (IOException e) {
            // Any IOException, such as a missing asset, is printed and the method returns null; an
            // empty asset yields an empty string.
            e.printStackTrace();
        }
        return null;
    }
}
