package common.lib.core.utils;

import android.app.Activity;
import android.graphics.Color;

/**
 * Stand-in for the common core library (not served): the status bar's colour.
 */
public class StatusBarUtils {
    public static void applyTransparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void applyNormalStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.BLACK);
    }
}
