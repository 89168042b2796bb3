/*
 * Shows a promotion's checkout page items so they can be added to the cart, and applies coupon
 * codes to them. onCreate reads the EventEntity passed under key_data and at once requests the
 * checkout page items for its salesPageID. The response goes to AddCartEventActivityView together
 * with that entity. checkCoupon, updateAdapter and isFromMemberScreen are public entry points that
 * forward work to the view or expose state to it. Every request shows the loader while it runs,
 * and a failure appears only as a toast.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CouponCodeResponse;
import com.solridor.studentapp.service.response.PageItemResponse;
import com.solridor.studentapp.view.AddCartEventActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>AddCartEventActivity for add promotions item in cart</h1>
 */
public class AddCartEventActivity extends BaseActivity {
    /**
     * Set only from the fromMemberScreen extra, so it stays false when that extra is missing.
     */
    boolean isFromMemberScreen;
    /**
     * Event handed in by the opening screen. It stays null when key_data is absent, and in that
     * case no page items are requested.
     */
    EventEntity eventEntity;

    /**
     * Shows the loader when a request begins. It is paired with didFinishCall below.
     */
    @Override
    public void willStartCall() {
        showLoader();
    }

    /**
     * Hides the loader on both success and failure, because isSuccess is ignored.
     */
    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    /**
     * Pairs this controller with its view. The casts to AddCartEventActivityView in the callbacks
     * depend on this exact type.
     */
    @Override
    protected BaseView getViewForController(Controller controller) {
        return new AddCartEventActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves exactly like the system back button, and returning
        // true marks the event as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page-item request reads eventEntity.getSalesPageID(), so it is sent only after the
        // entity has been taken from the extras.
        if (getIntent().hasExtra("key_data")) {
            eventEntity = getIntent().getParcelableExtra("key_data");
            getCheckOutPageItem();
        }
        // getBooleanExtra's default of false applies only if the extra holds another type, since
        // presence is checked first.
        if (getIntent().hasExtra("fromMemberScreen")) {
            isFromMemberScreen = getIntent().getBooleanExtra("fromMemberScreen", false);
        }
    }

    /**
     * Network call to get promotions item
     */
    private void getCheckOutPageItem() {

        /********** get check out page item **************/
        Map<String, String> serviceParam = new HashMap<>();
        // Parameters travel as a flat string map. action selects the server operation, and the
        // location and contact IDs of the signed-in user come from AppConfig.
        serviceParam.put("action", "getCheckoutPageItems");
        serviceParam.put("accessAPIKey", "ACCESS_API_KEY_PLACEHOLDER");
        serviceParam.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        serviceParam.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // eventEntity must be non-null here. onCreate calls this method only after reading it.
        serviceParam.put("salesPageID", eventEntity.getSalesPageID());

        ((ServiceFactory) serviceFactory)
                .getService().GetPageItem(serviceParam).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // The entity travels with the response so the view has both the event and its
                    // page items when filling its fields.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        ((AddCartEventActivityView) view).setFieldData((PageItemResponse) responseBody, eventEntity);
                    }

                    // No retry is made, so the only feedback for a failed load is this toast.
                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        showToast(errorMsg);
                    }
                });

    }

    /**
     * Network call to apply coupon code
     *
     * @param parameter parameter with data
     */
    public void checkCoupon(Map<String, String> parameter) {

        /********** coupon code **************/
        ((ServiceFactory) serviceFactory)
                .getService().CheckCouponCode(parameter).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    // The coupon result is handed to the view, which updates the coupon field from
                    // it. The activity itself keeps no coupon state.
                    @Override
                    protected void onSuccess(Object responseBody, int statusCode) {
                        ((AddCartEventActivityView) view).setCouponCodeField((CouponCodeResponse) responseBody);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        showToast(errorMsg);
                    }
                });

    }

    /**
     * Lets the view or other callers check how this screen was opened.
     */
    public boolean isFromMemberScreen() {
        return isFromMemberScreen;
    }

    /**
     * Forwards one item straight to the view's adapter. The activity keeps no copy of it.
     */
    public void updateAdapter(PageItemEntity pageItemEntity) {
        ((AddCartEventActivityView) view).updateAdapter(pageItemEntity);
    }

    /**
     * Always true for this screen, and the home-button handling above relies on that toolbar.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
