/*
 * Lets the user pick one of the account's family logins from a spinner and make it the active
 * user. The logins are copied into entityList. A names array in the same order fills the spinner,
 * so a spinner position is also an index into entityList. On Select, the chosen login's contact ID
 * and name are written to the stored user entity and saved, and the controller refreshes the
 * displayed name.
 */
package com.solridor.studentapp.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.UserEntity;
import com.solridor.studentapp.fragment.FamilyMemberSectionsFragment;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberSectionsFragmentView extends BaseView {
    Spinner familySpinner;
   TextView select,cancel,title;
    List<UserEntity> entityList;
    /**
     * Spinner position of the last selection, used as an index into entityList; it is 0 until a
     * selection event fires.
     */
    int selectedPosition;

    public FamilyMemberSectionsFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_family_member_sections_fragment;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        familySpinner = (Spinner) findViewById(R.id.familySpinner);
        select=(TextView)findViewById(R.id.select);
        cancel=(TextView)findViewById(R.id.cancel);
        title=(TextView)findViewById(R.id.title);
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setColor();
        }
        // A separate list made from the current user's logins, so the spinner's positions match
        // what was loaded at creation time.
        entityList=new ArrayList<>();
        entityList.addAll(AppConfig.getInstance().getAppUserEntity().getLogins());
        setContactOnList();
        familySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition=familySpinner.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

            }
        });
        select.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Entries without a contact ID are skipped and nothing is changed for them, nor
                // with no family logins at all.
                if(!entityList.isEmpty() && entityList.
                        get(
                                selectedPosition)
                        .getContactID()!=null){
                    AppConfig.getInstance().getAppUserEntity().setContactID(entityList.
                            get(selectedPosition).getContactID());
                    AppConfig.getInstance().getAppUserEntity().setName(entityList.
                            get(selectedPosition).getName());

                    // The user entity is saved before the controller is asked to show the new
                    // name.
                    AppConfig.getInstance().saveUserEntity();
                    ((FamilyMemberSectionsFragment)controller).updateUserName();
                    showToast("User Member Data Updated");
                }

            }
        });
    }
    /**
     * Applied only when an app colour is configured; the title takes it as background and both
     * action texts take it as text colour.
     */
    private void setColor() {
        title.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        cancel.setTextColor(Misc.getAppColor(getBaseActivity()));
        select.setTextColor(Misc.getAppColor(getBaseActivity()));


    }
    private void setContactOnList() {
        AppConfig.getInstance().getAppUserEntity();
        // Names are placed by index, so names[i] and entityList.get(i) describe the same login.
        String[] names = new String[entityList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entityList.get(i).getName();
        }

        // Uses the platform's built-in spinner item and dropdown layouts.
        ArrayAdapter spnAdapter = new ArrayAdapter(controller.getBaseActivity(), android.R.layout.simple_spinner_item, names);
        spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        familySpinner.setAdapter(spnAdapter);

    }
    @Override
    protected void setActionListeners() {

    }
}
