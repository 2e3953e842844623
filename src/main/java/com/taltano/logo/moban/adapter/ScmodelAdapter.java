/*
 * Lists Scmodel sections, each row showing the section name above a nested two-column grid of its
 * images built with HomeAdapter. Tapping an image starts HbActivity with both the section's index
 * and the tapped image's index within that section.
 */
package com.taltano.logo.moban.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltano.logo.moban.R;
import com.taltano.logo.moban.activity.HbActivity;
import com.taltano.logo.moban.entity.Scmodel;
import com.taltano.logo.moban.view.DividerItemDecoration;

import common.lib.core.utils.DensityUtils;

import java.util.ArrayList;

public class ScmodelAdapter extends BaseQuickAdapter<Scmodel, BaseViewHolder> {

    public ScmodelAdapter(ArrayList<Scmodel> all) {
        super(R.layout.item_recy, all);
    }

    /**
     * "pos" is the section's index, found by looking up item in this adapter, and "flag" is the
     * position tapped in the inner grid. For example, the third image of the second section sends
     * pos 1 and flag 2.
     */
    private void openDetail(Scmodel item, BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(getContext(), HbActivity.class);
        intent.putExtra("pos", getItemPosition(item));
        intent.putExtra("flag", position);
        getContext().startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, Scmodel item) {
        helper.setText(R.id.tv_suc, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_sc);
        // A new inner adapter, layout manager and listener are made on each bind, so a recycled
        // row drops the previous section's images and click target.
        HomeAdapter imageAdapter = new HomeAdapter(item.getImagelist());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(item, adapter, view, position);
        });
        // The horizontal spacing is 10dp and the vertical spacing 5dp, both converted to pixels
        // for the device density. A recycled row already holds them.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.HORIZONTAL, DensityUtils.dp2px(getContext(), 10), Color.WHITE));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL, DensityUtils.dp2px(getContext(), 5), Color.WHITE));
        }
    }

}
