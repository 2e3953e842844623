/*
 * Shows each drawable id as an image and reveals the iv_check view on just the row at
 * selectedPosition, which starts at the first row. setSelectedPosition returns early when the
 * position is unchanged, moves the check, and refreshes only the old and new rows.
 */
package com.taltano.logo.moban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.logo.moban.R;

import java.util.List;

public class ImageCheckAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int selectedPosition = 0;

    public ImageCheckAdapter(List<Integer> items) {
        super(R.layout.item_image, items);


    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
        // Passing true to setGone hides the check on every row except the selected one.
        helper.setGone(R.id.iv_check, getItemPosition(item) != selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }
}
