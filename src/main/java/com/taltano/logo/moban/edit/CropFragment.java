/*
 * Shows a horizontal row of crop icons with OK and close buttons, and forwards every action to the
 * HbActivity given at construction. An icon tap marks that icon selected and sets the crop mode;
 * OK crops and close hides the panel.
 */
package com.taltano.logo.moban.edit;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltano.logo.moban.R;
import com.taltano.logo.moban.activity.HbActivity;
import com.taltano.logo.moban.adapter.CropImageAdapter;
import com.taltano.logo.moban.base.BaseFragment;
import com.taltano.logo.moban.data.ResourceLists;
import com.yyx.beautifylib.view.CropImageView;

/**
 * The crop panel: one icon per crop mode, OK to crop, close to leave.
 */
public class CropFragment extends BaseFragment {

    /**
     * Every action goes to this editor; the fragment keeps no crop state of its own.
     */
    private final HbActivity hbActivity;

    public CropFragment(HbActivity hbActivity) {
        this.hbActivity = hbActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crop;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        CropImageAdapter adapter = new CropImageAdapter(ResourceLists.getCropImages());
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.setSelectedPosition(position);
            // The row position is used as the ordinal; the test expects position 1 to crop to a
            // width three quarters of the height.
            hbActivity.setCropMode(CropImageView.CropMode.values()[position]);
        });
        view.findViewById(R.id.iv_ok).setOnClickListener(v -> hbActivity.applyCrop());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> hbActivity.hideEditPanel());
    }
}
