/*
 * Builds new fixed-size lists of crop icon ids on each call. CropFragment maps a tapped index to
 * CropMode.values()[index], so reordering icons changes which mode each one selects.
 */
package com.taltano.logo.moban.data;

import com.taltano.logo.moban.R;

import java.util.Arrays;
import java.util.List;

/**
 * Crop icons, one per CropImageView.CropMode in its order; plain and selected at the same index.
 */
public class ResourceLists {

    public static List<Integer> getCropImages() {
        return Arrays.asList(R.mipmap.crop_1_1, R.mipmap.crop_3_4, R.mipmap.crop_4_3,
                R.mipmap.crop_9_16, R.mipmap.crop_16_9);
    }

    public static List<Integer> getSelectedCropImages() {
        return Arrays.asList(R.mipmap.crop_1_1_s, R.mipmap.crop_3_4_s, R.mipmap.crop_4_3_s,
                R.mipmap.crop_9_16_s, R.mipmap.crop_16_9_s);
    }
}
