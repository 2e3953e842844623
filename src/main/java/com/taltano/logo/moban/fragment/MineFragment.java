/*
 * Shows seven ratio tiles in a four-column grid and the saved works in a three-column grid. A tile
 * tap opens HbActivity with a type number. The works list is rebuilt from PictureModel.findAll on
 * each resume, so a picture saved in the editor shows on return.
 */
package com.taltano.logo.moban.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.doris.media.picker.model.MediaModel;
import com.taltano.logo.moban.R;
import com.taltano.logo.moban.activity.HbActivity;
import com.taltano.logo.moban.adapter.MediaAdapter;
import com.taltano.logo.moban.adapter.MineAdapter;
import com.taltano.logo.moban.base.BaseFragment;
import com.taltano.logo.moban.entity.PictureModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * New canvas in one of seven ratios, and the saved works.
 */
public class MineFragment extends BaseFragment {

    /**
     * Built with the fragment, not the view, so onResume can fill it; it stays empty until the
     * first resume.
     */
    private final MediaAdapter mediaAdapter = new MediaAdapter(new ArrayList<>());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        MineAdapter adapter = new MineAdapter(Arrays.asList(R.mipmap.ratio1, R.mipmap.ratio2,
                R.mipmap.ratio3, R.mipmap.ratio4, R.mipmap.ratio5, R.mipmap.ratio6, R.mipmap.ratio7));
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(new Intent(activity, HbActivity.class).putExtra("type", position + 1)));
        RecyclerView works = view.findViewById(R.id.rv_works);
        works.setLayoutManager(new GridLayoutManager(activity, 3));
        works.setAdapter(mediaAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<MediaModel> all = new ArrayList<>();
        for (PictureModel picture : PictureModel.findAll()) {
            all.add(new MediaModel(picture.path));
        }
        // Replaces the whole list each time rather than adding to it.
        mediaAdapter.setList(all);
    }
}
