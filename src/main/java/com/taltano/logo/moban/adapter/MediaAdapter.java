/*
 * Shows picked media as a grid of thumbnails: Glide loads each MediaModel's path into iv_item of
 * an item_zp row.
 */
package com.taltano.logo.moban.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.logo.moban.R;
import com.doris.media.picker.model.MediaModel;

import java.util.ArrayList;

public class MediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MediaAdapter(ArrayList<MediaModel> all) {
        super(R.layout.item_zp, all);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView imageView = helper.getView(R.id.iv_item);
        // Set on every bind so the loaded picture fills the view and is cropped at its edges,
        // whatever the layout declares.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(item.getPath()).into(imageView);
    }

}
