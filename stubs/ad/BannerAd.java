package ad;

import android.view.ViewGroup;

/**
 * Stand-in for the banner ad service, which is not rebuilt: it shows no ad.
 */
public class BannerAd {
    public static void show(ViewGroup container) {
        container.removeAllViews();
    }
}
