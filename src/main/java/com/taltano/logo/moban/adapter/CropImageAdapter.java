/*
 * Binds drawable resource ids to image rows and marks one position as selected. The selected row
 * shows the entry at the same index of ResourceLists.getSelectedCropImages() instead of its own
 * id. setSelectedPosition moves the mark and redraws just the old and new rows.
 */
package com.taltano.logo.moban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.logo.moban.R;
import com.taltano.logo.moban.data.ResourceLists;

import java.util.List;

public class CropImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    private int selectedPosition = 0;

    public CropImageAdapter(List<Integer> items) {
        super(R.layout.item_crop, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The selected list is indexed by selectedPosition, so it must hold at least as many
        // entries as items.
        helper.setImageResource(R.id.iv_item,
                getItemPosition(item) == selectedPosition ? ResourceLists.getSelectedCropImages()
                        .get(selectedPosition) : item);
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
