/*
 * Shows five walkthrough images as a horizontally scrolling RecyclerView, with page dots drawn by
 * CirclePagerIndicatorDecoration. The list holds drawable resource IDs, and
 * WalkThroughAdapterDelegate renders each item; no listeners are set.
 */
package com.solridor.studentapp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.WalkThroughAdapterDelegate;
import com.solridor.studentapp.utils.CirclePagerIndicatorDecoration;

import java.util.ArrayList;
import java.util.List;

public class WalkThroughActivityView extends BaseView {
    BaseRecyclerAdapter adapter;
    RecyclerView recyclerView;
    List<Integer> dataModel;
    LinearLayoutManager mLayoutManager;

    public WalkThroughActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_walk_through_activity;
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    @Override
    protected void setActionListeners() {

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The list must be filled before the adapter below is built over it.
        setImagesList();
        // Horizontal and not reversed, so the first image is at the left edge.
        mLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new WalkThroughAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        // The decoration draws the dot indicator over the list based on scroll position rather
        // than as a list item.
        recyclerView.addItemDecoration(new CirclePagerIndicatorDecoration());
    }

    /**
     * List order is display order; each entry is a drawable resource ID, not an image.
     */
    private void setImagesList() {
        dataModel = new ArrayList<>();
        dataModel.add(R.drawable.image_walk_through_first);
        dataModel.add(R.drawable.image_walk_through_second);
        dataModel.add(R.drawable.image_walk_through_third);
        dataModel.add(R.drawable.image_walk_through_forth);
        dataModel.add(R.drawable.image_walk_through_fifth);

    }
}
