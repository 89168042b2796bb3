/*
 * Shows announcements in an auto-fitting grid and opens a detail screen on tap. onCreate builds
 * the grid and an adapter over dataModel. setList refills that list and toggles the "not found"
 * label. A tap starts AnnouncementsDetailActivity with the tapped announcement's id under
 * "key_data".
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AnnouncementsDetailActivity;
import com.solridor.studentapp.adapterDelegate.AnnouncementAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AnnouncementsEntity;
import com.solridor.studentapp.utils.GridAutofitLayoutManager;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentView extends BaseView {

    RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance; setList clears and refills it rather than
     * replacing it.
     */
    List<AnnouncementsEntity> dataModel;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;

    public HomeFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_home_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        dataNotFound=(TextView)findViewById(R.id.dataNotFound);
        dataModel= new ArrayList<>();
        // The device width from Misc is passed to the layout manager as its second argument.
        GridAutofitLayoutManager gridLayoutManager= new GridAutofitLayoutManager(getBaseActivity(),
                Misc.getDeviceWidth(getBaseActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter= new BaseRecyclerAdapter<>(dataModel);
        adapter.addAdapterDelegates(new AnnouncementAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        // setActionListeners uses adapter, so it depends on initRecyclerView having run first.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object item, int position) {
                Intent intent= new Intent(getBaseActivity(),AnnouncementsDetailActivity.class);
                // Only the announcement id is passed, not the whole entity.
                intent.putExtra("key_data",((AnnouncementsEntity)item).getAnnouncementID());
                getBaseActivity().startActivity(intent);
            }
        });
    }

    /**
     * Replaces the shown announcements with the given list. When the list is empty, the "not
     * found" label is shown. A null list throws in addAll.
     */
    public void setList(ArrayList<AnnouncementsEntity> list){
        dataModel.clear();
        dataModel.addAll(list);
        if (dataModel.isEmpty()){
            dataNotFound.setVisibility(View.VISIBLE);
        }else {
            dataNotFound.setVisibility(View.GONE);
        }
        // The list is handed to the adapter again after the refill.
        adapter.setDataList(dataModel);
    }

}
