/*
 * Shows the family member sections view and forwards updateUserName to the hosting HomeActivity.
 * It makes no service calls of its own, and its hooks only show and hide the loader.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.view.FamilyMemberSectionsFragmentView;

public class FamilyMemberSectionsFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean success) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new FamilyMemberSectionsFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cast requires the host activity to be a HomeActivity; any other host throws
     * ClassCastException.
     */
    public void updateUserName() {
        ((HomeActivity)getBaseActivity()).updateUserName();
    }

}
