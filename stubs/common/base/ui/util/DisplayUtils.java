package common.base.ui.util;

import android.content.Context;

/**
 * Stand-in for the common UI library (not served): dp to pixels.
 */
public class DisplayUtils {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
