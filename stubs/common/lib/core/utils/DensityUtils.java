package common.lib.core.utils;

import android.content.Context;

/**
 * Stand-in for the common core library (not served): dp to pixels.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
