/*
 * Builds one Scmodel per name in R.array.sticker_names, pairing it with ThisUtils.gettz at the
 * same index, and shows them in a vertical list through ScmodelAdapter.
 */
package com.taltano.logo.moban.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltano.logo.moban.R;
import com.taltano.logo.moban.adapter.ScmodelAdapter;
import com.taltano.logo.moban.base.BaseFragment;
import com.taltano.logo.moban.entity.Scmodel;
import com.taltano.logo.moban.utils.ThisUtils;

import java.util.ArrayList;

/**
 * The sticker categories; a tapped sticker opens the editor with it.
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        ArrayList<Scmodel> all = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.sticker_names);
        // The loop runs over the names, not the sticker lists: any index above 1 gets the third
        // category from gettz's default branch.
        for (int i = 0; i < names.length; i++) {
            all.add(new Scmodel(names[i], ThisUtils.gettz(i)));
        }
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new ScmodelAdapter(all));
    }
}
