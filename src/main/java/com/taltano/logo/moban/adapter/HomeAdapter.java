/*
 * Shows each Integer item as a drawable resource id in the iv_item image of an item_home row, with
 * no selection state or click handling of its own.
 */
package com.taltano.logo.moban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.logo.moban.R;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public HomeAdapter(List<Integer> items) {
        super(R.layout.item_home, items);


    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
