/*
 * Shows two lists filled from one attendance response. The first is a vertical attendance list
 * with dividers and a message for an empty result. The second is a horizontal rank-progress strip
 * with a circle page indicator. onCreate builds both adapters over their own backing lists.
 * setAttendanceList then refills those lists in place and passes them back to the adapters, so it
 * must only be called after onCreate.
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
import com.solridor.studentapp.adapterDelegate.AttendanceAdapterDelegate;
import com.solridor.studentapp.adapterDelegate.RankProgressAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AttendanceEntity;
import com.solridor.studentapp.entity.RankProgressEntity;
import com.solridor.studentapp.service.response.AttendanceReponse;
import com.solridor.studentapp.utils.CirclePagerIndicatorDecoration;

import java.util.ArrayList;
import java.util.List;

public class AttendanceFragmentView extends BaseView {
    /**
     * Backing list and adapter for the attendance rows; setAttendanceList refills this same list
     * in place.
     */
    RecyclerView recyclerView;
    TextView dataNotFound;
    List<AttendanceEntity> dataModel;
    BaseRecyclerAdapter adapter;

    /**
     * Backing list and adapter for the rank-progress strip, refilled from the same response.
     */
    BaseRecyclerAdapter rankAdapter;
    List<RankProgressEntity> rankDataModel;
    RecyclerView rankRecyclerView;
    public AttendanceFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_attendance_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        initAttendanceRecyclerView();
        initRankRecyclerView();

    }

    /**
     * A horizontal layout manager lays the rank items side by side, and
     * CirclePagerIndicatorDecoration draws the indicator over the strip.
     */
    private void initRankRecyclerView() {
        rankRecyclerView = (RecyclerView) findViewById(R.id.rankProgressRecyclerView);
        rankDataModel = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity(),LinearLayoutManager.HORIZONTAL,false);
        rankRecyclerView.setLayoutManager(linearLayoutManager);
        rankAdapter = new BaseRecyclerAdapter(rankDataModel);
        rankAdapter.addAdapterDelegates(new RankProgressAdapterDelegate(getBaseActivity()));
        rankRecyclerView.setAdapter(rankAdapter);
        rankRecyclerView.addItemDecoration(new CirclePagerIndicatorDecoration());
    }

    private void initAttendanceRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        dataModel = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new AttendanceAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }



    @Override
    protected void setActionListeners() {}

    /**
     * Replaces both lists with the response's contents.
     */
    public void setAttendanceList(AttendanceReponse reponse) {
        dataModel.clear();
        dataModel.addAll(reponse.getAttendance());
        // An empty result is handed to the adapter too, so no rows from before stay on screen.
        if (dataModel.isEmpty())
        {
            dataNotFound.setVisibility(View.VISIBLE);
        }
        else
        {
            // number the entries starting at 1
            for (int i = 0; i < dataModel.size(); i++) {
                AttendanceEntity attendanceEntity = dataModel.get(i);
                // Each attendance entry gets a 1-based number by position. Example: three entries
                // are numbered 1, 2 and 3.
                attendanceEntity.setItemNumber(i + 1);
                dataModel.set(i, attendanceEntity);
            }

            dataNotFound.setVisibility(View.GONE);
        }
        adapter.setDataList(dataModel);



        // The rank list is replaced whether or not attendance was empty, and it has no empty-state
        // message of its own.
        rankDataModel.clear();
        rankDataModel.addAll(reponse.getRankProgress());
        rankAdapter.setDataList(rankDataModel);

    }
}
