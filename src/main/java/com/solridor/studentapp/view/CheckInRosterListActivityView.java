/*
 * Lists roster entries in a RecyclerView and opens BarCodeActivity for the tapped entry. The
 * controller pushes data in through setListData. That method refills the same list instance the
 * adapter was built with and toggles the "not found" text. RosterListAdapterDelegate renders the
 * rows, and the click interface passes back the tapped RosterEntity.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.BarCodeActivity;
import com.solridor.studentapp.adapterDelegate.RosterListAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RosterEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class CheckInRosterListActivityView extends BaseView {

    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    List<RosterEntity> dataModel;
    TextView dataNotFound, toolbarText;

    public CheckInRosterListActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        // This one list instance is handed to the adapter and later refilled in place by
        // setListData, so it is never reassigned.
        dataModel = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new BaseRecyclerAdapter(dataModel);
        // Row views come from this delegate; the adapter itself holds only the data.
        adapter.addAdapterDelegates(new RosterListAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object data, int position) {
                Intent intent = new Intent(getBaseActivity(), BarCodeActivity.class);
                // Only the class roster ID is passed on, under the "key_data" extra key.
                intent.putExtra("key_data", ((RosterEntity) data).getClassRosterID());
                getBaseActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_check_in_roster_list_activity;
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.roster);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;

    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    /**
     * On empty input the "not found" text is shown; setDataList is called either way.
     */
    public void setListData(ArrayList<RosterEntity> data) {
        // Clearing first means repeated calls replace the rows rather than appending to them.
        dataModel.clear();
        dataModel.addAll(data);
        if (dataModel.isEmpty()) {
            dataNotFound.setVisibility(View.VISIBLE);
        } else {
            dataNotFound.setVisibility(View.GONE);
        }
        adapter.setDataList(dataModel);
    }
}
