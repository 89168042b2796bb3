/*
 * Lists the lessons of one curriculum module and opens the lesson detail screen for a tapped
 * lesson. initRecyclerView, run from onCreate, creates dataModel and an adapter built around it.
 * setActionListeners then hooks clicks on that adapter, and setList later refills the same list in
 * place, toggling the not-found label. onToolBarSetup sets the lesson title and a back arrow, and
 * tints the toolbar with the app color when Misc.getAppColor returns a nonzero value. A tap sends
 * the lesson ID as a String under "key_data" to LessonDetailActivity.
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
import com.solridor.studentapp.activity.LessonDetailActivity;
import com.solridor.studentapp.adapterDelegate.CurriculumLessonAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumLessonEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class CurriculumLessonActivityView extends BaseView {

    /**
     * Created once and then only refilled, so it stays the list the adapter was constructed with.
     */
    List<CurriculumLessonEntity> dataModel;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;

    TextView toolbarText;

    public CurriculumLessonActivityView(Controller controller) {
        super(controller);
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
        adapter.addAdapterDelegates(new CurriculumLessonAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    @Override
    protected void setActionListeners() {
        // Uses adapter, so this must run after onCreate has called initRecyclerView; each row
        // model is cast to CurriculumLessonEntity, the type setList fills the list with.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object model, int position) {
                Intent intent = new Intent(getBaseActivity(), LessonDetailActivity.class);
                // toString turns the lesson ID into text, the form in which the extra is sent.
                intent.putExtra("key_data", ((CurriculumLessonEntity)model).getLessonID().toString());
                getBaseActivity().startActivity(intent);
            }
        });
    }

    public void setList(ArrayList<CurriculumLessonEntity> list) {
        // Each call discards the earlier lessons before adding the new ones, so repeated loads
        // never pile up rows.
        dataModel.clear();
        dataModel.addAll(list);
        // An empty result shows the label, and the adapter is emptied as well.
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
        toolbarText.setText(R.string.curriculum_lesson);
        toolBar.setNavigationIcon(R.drawable.md_nav_back);
        // Set after the title view is found and before setViewColors, which styles the bar
        // returned by getSupportActionBar and the toolbarText assigned above.
        getBaseActivity().setSupportActionBar(toolBar);
        if (Misc.getAppColor(getBaseActivity()) != 0)
            setViewColors();
    }

    private void setViewColors() {
        // The bar background and the title background both take the same color from
        // Misc.getAppColor, read once for each use.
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
        return R.layout.view_curriculum_lesson_activity;
    }
}
