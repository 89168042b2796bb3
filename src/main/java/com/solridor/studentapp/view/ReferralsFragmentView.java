/*
 * Shows a vertical list of contacts, drawn by ContactListAdapterDelegate, and records whether a
 * list has arrived. initRecyclerView wires the adapter once over a list this view owns. setList
 * refills that list, hands it to the adapter and marks the view loaded, which callers can read
 * through isLoaded.
 */
package com.solridor.studentapp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.ContactListAdapterDelegate;
import com.solridor.studentapp.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

public class ReferralsFragmentView extends BaseView {
    RecyclerView recyclerView;
    /**
     * False until the first setList or an explicit setLoaded call; setLoaded(false) can reset it.
     */
    boolean isLoaded;
    BaseRecyclerAdapter adapter;
    ImageView appLogo;
    List<ContactEntity> dataModel;

    public ReferralsFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        appLogo = (ImageView) findViewById(R.id.appLogo);
        // Shared with the adapter from construction and changed in place by setList.
        dataModel = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<ContactEntity>(dataModel);
        adapter.addAdapterDelegates(new ContactListAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);

    }

    /**
     * An empty list is handed to the adapter too, and the view still counts as loaded.
     */
    public void setList(ArrayList<ContactEntity> dataList) {
        // Clearing before adding replaces the rows rather than appending to them.
        dataModel.clear();
        dataModel.addAll(dataList);
        adapter.setDataList(dataModel);
        setLoaded(true);
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    @Override
    protected void setActionListeners() {

    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_referral_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
