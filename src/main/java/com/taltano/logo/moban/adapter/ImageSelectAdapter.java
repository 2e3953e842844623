/*
 * Sets each drawable id as the background of iv_item rather than as its image source. The iv_check
 * view is visible only on the row at selectedPosition.
 */
package com.taltano.logo.moban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.logo.moban.R;

import java.util.List;

public class ImageSelectAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    private int selectedPosition = 0;

    public ImageSelectAdapter(List<Integer> items) {
        super(R.layout.item_image, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundResource(R.id.iv_item, item);
        helper.setGone(R.id.iv_check, getItemPosition(item) != selectedPosition);
    }

    /**
     * Repeating the current position does nothing; otherwise both rows are redrawn, e.g. moving
     * from 0 to 3 refreshes rows 0 and 3.
     */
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
