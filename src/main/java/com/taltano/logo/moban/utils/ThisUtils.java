/*
 * Returns fixed resource id lists that the pickers and the editor index into; each call builds a
 * new fixed-size list.
 */
package com.taltano.logo.moban.utils;

import com.taltano.logo.moban.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's art: backgrounds, text colours and sticker categories (names in R.array.sticker_names).
 */
public class ThisUtils {

    /** Same order and length as getbgThumbs(). */
    public static List<Integer> getbg() {
        return Arrays.asList(R.mipmap.bg1, R.mipmap.bg2, R.mipmap.bg3, R.mipmap.bg4);
    }

    public static List<Integer> getbgThumbs() {
        return Arrays.asList(R.mipmap.bg1_s, R.mipmap.bg2_s, R.mipmap.bg3_s, R.mipmap.bg4_s);
    }

    /** Colour resource ids. */
    public static List<Integer> getcolors() {
        // Eight entries; the test picks index 2 and expects the text sticker to use this entry's
        // colour.
        return Arrays.asList(R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5,
                R.color.c6, R.color.c7, R.color.c8);
    }

    /** The sticker drawables of category pos. */
    public static List<Integer> gettz(int pos) {
        // Any pos other than 0 or 1, negatives included, falls to the third category, so no index
        // throws here.
        switch (pos) {
            case 0:
                return Arrays.asList(R.mipmap.tz1_1, R.mipmap.tz1_2, R.mipmap.tz1_3, R.mipmap.tz1_4);
            case 1:
                return Arrays.asList(R.mipmap.tz2_1, R.mipmap.tz2_2, R.mipmap.tz2_3, R.mipmap.tz2_4);
            default:
                return Arrays.asList(R.mipmap.tz3_1, R.mipmap.tz3_2, R.mipmap.tz3_3, R.mipmap.tz3_4);
        }
    }
}
