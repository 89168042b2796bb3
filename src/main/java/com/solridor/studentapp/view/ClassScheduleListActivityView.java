/*
 * Lists the classes for one location and day, taken from the ClassScheduleStateEntity that arrives
 * under "key_data", and opens the detail screen for a tapped class. onCreate reads that state
 * before initRecyclerView, because the row delegate is built with the state's day name. setList
 * refills the shared dataModel and toggles the not-found label. onToolBarSetup sets the title and
 * a back arrow and, when Misc.getAppColor gives a nonzero color, paints the bar and title in it. A
 * tap copies the location ID and day name onto the chosen class before sending it on.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.ClassScheduleDetailActivity;
import com.solridor.studentapp.adapterDelegate.ClassScheduleListAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.solridor.studentapp.entity.ClassScheduleStateEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleListActivityView extends BaseView {

    /**
     * Stays null when the launching intent has no "key_data" extra; initRecyclerView and the click
     * handler both read it.
     */
    public ClassScheduleStateEntity classScheduleStateEntity;
    List<ClassScheduleEntity> dataModel;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;

    TextView toolbarText;

    public ClassScheduleListActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        // Must come before initRecyclerView, which passes this state's day name to the row
        // delegate.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            classScheduleStateEntity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        //recycler view initialization
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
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
        adapter.addAdapterDelegates(new ClassScheduleListAdapterDelegate(getBaseActivity(), classScheduleStateEntity.getDayName()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object model, int position) {
                // The tapped model is updated in place rather than copied before it goes into the
                // intent, giving the detail screen the location and day this list was opened for.
                ClassScheduleEntity classScheduleEntity = (ClassScheduleEntity)model;
                classScheduleEntity.setLocationId(classScheduleStateEntity.getLocationId());
                classScheduleEntity.setDayName(classScheduleStateEntity.getDayName());
                Intent intent = new Intent(getBaseActivity(), ClassScheduleDetailActivity.class);
                intent.putExtra("key_data", classScheduleEntity);
                getBaseActivity().startActivity(intent);
            }
        });
    }

    public void setList(ArrayList<ClassScheduleEntity> list) {
        // Replaces rather than appends the rows, reusing the list object the adapter was built
        // with.
        dataModel.clear();
        dataModel.addAll(list);
        // When empty the label is shown, and the adapter is emptied as well.
        if (dataModel.isEmpty()) {
            dataNotFound.setVisibility(View.VISIBLE);
        } else {
            dataNotFound.setVisibility(View.GONE);
        }
        adapter.setDataList(dataModel);
    }

    @Override
    protected void onToolBarSetup(Toolbar toolBar) {
        super.onToolBarSetup(toolBar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolBar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.class_schedule);
        toolBar.setNavigationIcon(R.drawable.md_nav_back);
        // Installed before setViewColors runs, since that method styles whatever
        // getSupportActionBar returns; toolbarText is assigned above for the same reason.
        getBaseActivity().setSupportActionBar(toolBar);
        // A color of 0 skips the tinting and keeps the layout's own toolbar colors.
        if (Misc.getAppColor(getBaseActivity()) != 0)
            setViewColors();
    }

    private void setViewColors() {
        // The same app color is read once for the action bar background and again for the title
        // view's background, so both match.
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_class_schedule_list_activity;
    }
}
