/*
 * Lists the modules of one course, dropping any module whose name is the empty string, and opens
 * the lesson list for a tapped module. onCreate builds dataModel and the adapter around it, and
 * setActionListeners attaches the click handler to that adapter afterwards. setList filters
 * incoming modules into dataModel and shows the not-found label when none remain. onToolBarSetup
 * adds the module title and a back arrow, and applies the app color when Misc.getAppColor is
 * nonzero. A tap passes the module ID as a String to CurriculumLessonActivity under "key_data".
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
import com.solridor.studentapp.activity.CurriculumLessonActivity;
import com.solridor.studentapp.adapterDelegate.CurriculumModuleAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumModuleEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class CurriculumModuleActivityView extends BaseView {

    /**
     * Holds only modules with non-empty names; it is created once and refilled in place by
     * setList.
     */
    List<CurriculumModuleEntity> dataModel;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;


    TextView toolbarText;

    public CurriculumModuleActivityView(Controller controller) {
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
        adapter.addAdapterDelegates(new CurriculumModuleAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object model, int position) {
                Intent intent = new Intent(getBaseActivity(), CurriculumLessonActivity.class);
                // The module ID goes out through toString, so the lesson screen gets it as text.
                intent.putExtra("key_data", ((CurriculumModuleEntity)model).getModuleID().toString());
                getBaseActivity().startActivity(intent);
            }
        });
    }

    public void setList(ArrayList<CurriculumModuleEntity> list) {
        dataModel.clear();
        // Filters while copying: a module whose name equals "" is skipped, so an input of three
        // modules with one blank name yields two rows.
        for(int i = 0; i < list.size(); i++){
            if(!list.get(i).getModuleName().equals("")){
                dataModel.add(list.get(i));
            }
        }
        // Tests the filtered list rather than the input, so a list in which every module has a
        // blank name still shows the not-found label.
        if (dataModel.isEmpty()) {
            dataNotFound.setVisibility(View.VISIBLE);
        } else {
            dataNotFound.setVisibility(View.GONE);
        }
        // Hands over the same filtered list, so the rows are emptied as well when no module passed
        // the filter.
        adapter.setDataList(dataModel);
    }

    @Override
    protected void onToolBarSetup(Toolbar toolBar) {
        super.onToolBarSetup(toolBar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolBar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.curriculum_module);
        toolBar.setNavigationIcon(R.drawable.md_nav_back);
        // Installed after toolbarText is found and before setViewColors, which styles the bar that
        // getSupportActionBar returns.
        getBaseActivity().setSupportActionBar(toolBar);
        if (Misc.getAppColor(getBaseActivity()) != 0)
            setViewColors();
    }

    private void setViewColors() {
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
        return R.layout.view_curriculum_module_activity;
    }
}
