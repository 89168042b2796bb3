/*
 * Shows a vertical list of rank entries with dividers, with rows drawn by RankAdapterDelegate.
 * initRecyclerView builds the adapter once over a list this view owns, and setList later refills
 * that list and hands it back to the adapter.
 */
package com.solridor.studentapp.view;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.RankAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RankEntity;

import java.util.ArrayList;
import java.util.List;

public class RanksFragmentView extends BaseView {
    TextView dataNotFound;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    /**
     * Shared with the adapter from construction; setList changes it in place rather than replacing
     * it.
     */
    List<RankEntity> dataModel;

    public RanksFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        dataModel = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, vertical by default, so lines fall
        // between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new BaseRecyclerAdapter<>(dataModel);
        adapter.addAdapterDelegates(new RankAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the list contents. When the new list is empty, the label is shown and the adapter
     * is emptied too.
     */
    public void setList(ArrayList<RankEntity> dataList) {
        // Clearing first makes setList replace the contents: two calls with three items each leave
        // three rows, not six.
        dataModel.clear();
        dataModel.addAll(dataList);
        if (dataModel.isEmpty())
            dataNotFound.setVisibility(View.VISIBLE);
        else {
            dataNotFound.setVisibility(View.GONE);
        }
        adapter.setDataList(dataModel);
    }

    @Override
    protected void setActionListeners() {

    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_ranks_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
