/*
 * Shows the curriculum's courses in a vertical RecyclerView with dividers and opens the module
 * list for a tapped course. onCreate builds the list and the adapter around dataModel, and
 * setActionListeners needs that adapter to exist. setCurriculumList replaces dataModel's contents
 * and shows the not-found label when no courses arrive. A tap passes the course ID, turned into a
 * string, to CurriculumModuleActivity under "key_data".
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
import com.solridor.studentapp.activity.CurriculumModuleActivity;
import com.solridor.studentapp.adapterDelegate.CurriculumAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumEntity;

import java.util.ArrayList;
import java.util.List;

public class CurriculumFragmentView extends BaseView {

    /**
     * Held jointly with the adapter, which is constructed around this same list; later updates
     * clear and refill it instead of assigning a new one.
     */
    List<CurriculumEntity> dataModel;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;

    public CurriculumFragmentView(Controller controller) {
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
        // Starts empty until setCurriculumList supplies courses.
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
        adapter.addAdapterDelegates(new CurriculumAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object model, int position) {
                Intent intent = new Intent(getBaseActivity(), CurriculumModuleActivity.class);
                // The ID is sent through toString, so the next screen receives it as a String
                // whatever the ID's own type is.
                intent.putExtra("key_data", ((CurriculumEntity)model).getCourseID().toString());
                getBaseActivity().startActivity(intent);
            }
        });
    }

    public void setCurriculumList(ArrayList<CurriculumEntity> list) {
        // Clearing first makes each call a full replacement of the earlier courses rather than an
        // addition to them.
        dataModel.clear();
        dataModel.addAll(list);
        // With no courses the not-found label is shown, and the adapter is emptied as well.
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
        return R.layout.view_curriculum_fragment;
    }
}
