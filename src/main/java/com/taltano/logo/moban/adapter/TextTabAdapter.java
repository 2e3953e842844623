/*
 * Draws text tabs where the tab at selectedPosition gets the itemselect background with white
 * text, and every other tab a white background with textc text. setSelectedPosition redraws just
 * the tabs that lose and gain the selection.
 */
package com.taltano.logo.moban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.logo.moban.R;

import java.util.List;

public class TextTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private int selectedPosition = 0;

    public TextTabAdapter(List<String> items) {
        super(R.layout.item_sctv, items);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both branches set background and text colour, so a recycled view never keeps the look of
        // the tab it showed before.
        if (getItemPosition(item) == selectedPosition) {
            helper.setBackgroundResource(R.id.tv_name, R.color.itemselect);
            helper.setTextColorRes(R.id.tv_name, R.color.white);
        } else {
            helper.setBackgroundResource(R.id.tv_name, R.color.white);
            helper.setTextColorRes(R.id.tv_name, R.color.textc);
        }
        helper.setText(R.id.tv_name, item);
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
