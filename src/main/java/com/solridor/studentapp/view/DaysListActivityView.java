/*
 * Shows a fixed list of day names from KeyConstant.DAYS_ARRAY. A tap on a day records that day on
 * the ClassScheduleStateEntity that arrived under "key_data". It then starts
 * ClassScheduleListActivity with that entity under the same key. The toolbar gets a back arrow and
 * a title, and takes the app colour when one is configured.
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
import com.solridor.studentapp.activity.ClassScheduleListActivity;
import com.solridor.studentapp.adapterDelegate.DaysListAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.constants.KeyConstant;
import com.solridor.studentapp.entity.ClassScheduleStateEntity;
import com.solridor.studentapp.entity.DaysEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class DaysListActivityView extends BaseView {
    List<DaysEntity> dataModel;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    ClassScheduleStateEntity classScheduleStateEntity;
    TextView toolbarText;

    public DaysListActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_days_list_activity;
    }

    @Override
    protected void onCreate() {
        // The entity is read only when the extra is present, otherwise the field stays null; the
        // click handler writes the chosen day into it.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            classScheduleStateEntity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        }
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The list must be filled before the adapter is created below, because the adapter is
        // given this same list.
        initDaysList();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // The divider follows the layout manager's orientation, so it stays correct if that
        // orientation changes.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                mLayoutManager.getOrientation());

        recyclerView.addItemDecoration(dividerItemDecoration);


        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new DaysListAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object object, int pos) {
                DaysEntity daysEntity = (DaysEntity) object;
                // The same entity object is changed and sent on each tap, so it carries the last
                // chosen day.
                classScheduleStateEntity.setDayName(daysEntity.getDay());
                Intent i = new Intent(getBaseActivity(), ClassScheduleListActivity.class);
                i.putExtra("key_data", classScheduleStateEntity);
                getBaseActivity().startActivity(i);
            }
        });
    }

    /**
     * Makes one DaysEntity per DAYS_ARRAY entry in array order, so list position i is
     * DAYS_ARRAY[i].
     */
    private void initDaysList() {
        dataModel = new ArrayList<>();
        for (int i = 0; i < KeyConstant.DAYS_ARRAY.length; i++) {
            dataModel.add(new DaysEntity(KeyConstant.DAYS_ARRAY[i]));
        }
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        // Turns on the up button; the back icon set below replaces its default arrow.
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.class_schedule);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);

        // An app colour of 0 counts as not configured, and the layout's default colours stay.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    /**
     * Colours both the action bar background and the title view's own background, so the title
     * does not show a different colour over the bar.
     */
    private void setViewColors() {
        getBaseActivity().getSupportActionBar().
                setBackgroundDrawable(new
                        ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
}
