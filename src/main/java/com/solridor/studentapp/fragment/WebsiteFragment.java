/*
 * Holds the URL for a WebsiteFragmentView. The URL is read in onCreate from the "key_data"
 * fragment argument and can also be read or replaced through the getter and setter. The loader
 * follows the same willStartCall and didFinishCall handling as the other screens.
 */
package com.solridor.studentapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.view.WebsiteFragmentView;

public class WebsiteFragment extends BaseFragment implements ServiceSecondaryEventHandler {
    /**
     * Package-private, so classes in the same package can set it directly as well as through
     * setURL.
     */
    String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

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
        return new WebsiteFragmentView(controller);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be created with an arguments bundle, because getArguments
        // returns null otherwise. This line overwrites any value passed to setURL before onCreate.
        URL = getArguments().getString("key_data");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
