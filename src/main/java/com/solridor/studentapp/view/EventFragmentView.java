/*
 * Shows a list of event entries, with a "not found" text when the list is empty. The list and
 * adapter are created empty in onCreate, and the controller fills them later through setList. The
 * "fromMemberScreen" argument is read before the adapter is built and passed to
 * EventAdapterDelegate.
 */
package com.solridor.studentapp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.EventAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.fragment.MembershipFragment;

import java.util.ArrayList;
import java.util.List;

public class EventFragmentView extends BaseView {
    RecyclerView recyclerView;
    List<EventEntity> dataModel;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;
    boolean isFromMemberScreen;

    public EventFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_event_fragment;
    }

    @Override
    protected void onCreate() {
        // The controller is cast to MembershipFragment; if that cast or reading the arguments
        // throws, the exception is dropped and isFromMemberScreen stays false.
        try {
            if (((MembershipFragment) controller).getArguments() != null)
                isFromMemberScreen = ((MembershipFragment) controller).getArguments().getBoolean("fromMemberScreen");

        } catch (Exception e) {
        }
        // Must run after the flag is read, because the delegate receives the flag only once, when
        // it is built.
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView)findViewById(R.id.dataNotFound);
        dataModel = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the dataModel list itself, which setList later clears and refills.
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new EventAdapterDelegate(getBaseActivity(), isFromMemberScreen));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setActionListeners() {

    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }


    /**
     * Replaces the list contents with the given events. An empty result shows dataNotFound, a
     * non-empty one hides it, and either is passed to the adapter.
     */
    public void setList(ArrayList<EventEntity> eventEntities) {
        dataModel.clear();
        dataModel.addAll(eventEntities);
        if (dataModel.isEmpty()){
            dataNotFound.setVisibility(View.VISIBLE);
        }else {
            dataNotFound.setVisibility(View.GONE);
        }
        adapter.setDataList(dataModel);

    }
}
