/*
 * Shows locations in a vertical RecyclerView with dividers and opens the day list for the location
 * that is tapped. onCreate builds the list once, binding the adapter to dataModel.
 * setActionListeners then attaches the click handler to that same adapter, so it needs onCreate to
 * have run first. setLocationList refills dataModel in place and toggles the not-found label. A
 * tap wraps the location's ID in a ClassScheduleStateEntity and starts DaysListActivity with it
 * under "key_data".
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.DaysListActivity;
import com.solridor.studentapp.adapterDelegate.ClassScheduleLocationAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleStateEntity;
import com.solridor.studentapp.entity.LocationEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleFragmentView extends BaseView {

    /**
     * Backing list shared with the adapter: it is created once in initRecyclerView and afterwards
     * only cleared and refilled, never replaced.
     */
    List<LocationEntity> dataModel;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;

    public ClassScheduleFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        //recycler view initialization
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        // Starts empty, so no rows appear until setLocationList is called.
        dataModel = new ArrayList<>();
        //setting a linear layout to the recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        //creating divider and adding to the recyclerview
        DividerItemDecoration divider = new DividerItemDecoration(
                recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(divider);
        //setting the adapter to the recyclerview
        adapter = new BaseRecyclerAdapter(dataModel);
        //adding adapter delegate
        adapter.addAdapterDelegates(new ClassScheduleLocationAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        // Relies on adapter having been created in initRecyclerView; the cast below assumes each
        // row model is a LocationEntity, since setLocationList is the only way rows are added
        // here.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object model, int position) {
                ClassScheduleStateEntity classScheduleStateEntity = new ClassScheduleStateEntity();
                // Only the location ID is carried forward; the state entity's other fields keep
                // the defaults of a new instance.
                classScheduleStateEntity.setLocationId(((LocationEntity)model).getLocID());
                Intent intent = new Intent(getBaseActivity(), DaysListActivity.class);
                intent.putExtra("key_data", classScheduleStateEntity);
                getBaseActivity().startActivity(intent);
            }
        });
    }

    public void setLocationList(ArrayList<LocationEntity> list) {
        // Clearing before adding makes each call a replacement rather than an append: passing two
        // locations after three leaves two rows.
        dataModel.clear();
        dataModel.addAll(list);
        // An empty list shows the not-found label and is handed to the adapter too, so rows from
        // an earlier call don't stay on screen.
        if (dataModel.isEmpty()) {
            dataNotFound.setVisibility(View.VISIBLE);
        } else {
            dataNotFound.setVisibility(View.GONE);
        }
        adapter.setDataList(dataModel);
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_class_schedule_location_fragment;
    }
}
