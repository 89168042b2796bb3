package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.PaymentResponse;
import com.solridor.studentapp.view.PaymentForEventActivityView;

import java.util.Map;

/**
 * <h1>PaymentForEventActivity</h1>
 * Shows the cart handed over under key_data, lets the user change or remove its rows, and pays
 * for it; a successful payment opens the receipt.
 */
public class PaymentForEventActivity extends BaseActivity {
    /**
     * Set only from the fromMemberScreen extra and passed on to the receipt.
     */
    boolean isFromMemberScreen;

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean isSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new PaymentForEventActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home in the toolbar acts as back and is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("fromMemberScreen")) {
            isFromMemberScreen = getIntent().getBooleanExtra("fromMemberScreen", false);
        }
    }

    /**
     * Network call to pay for the cart
     *
     * @param parameter parameter with data
     */
    public void processPayment(Map<String, Object> parameter) {
        ((ServiceFactory) serviceFactory)
                .getService().Payment(parameter).enableRetry(false)
                .enqueue(new ServiceCallback<PaymentResponse>(this, this) {
                    @Override
                    protected void onSuccess(PaymentResponse response, int statusCode) {
                        onPaymentSuccess(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int statusCode) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * A payment the server accepted opens the receipt in place of this screen; a refused one shows
     * the server's message.
     */
    private void onPaymentSuccess(PaymentResponse response) {
        if (response.getEntity().getResult().equals(getString(R.string.success))) {
            Intent intent = new Intent(getBaseActivity(), PaymentResponseActivity.class);
            intent.putExtra("key_data", response.getEntity());
            intent.putExtra("fromMemberScreen", isFromMemberScreen);
            startActivity(intent);
            finish();
        } else {
            showToast(response.getEntity().getMessage());
        }
    }

    /**
     * Removes a row from the cart (the row's delete action).
     */
    public void deleteItem(PageItemEntity pageItemEntity) {
        ((PaymentForEventActivityView) view).deleteItem(pageItemEntity);
    }

    /**
     * Takes a row's changed quantity, colour or size.
     */
    public void updateAdapter(PageItemEntity pageItemEntity) {
        ((PaymentForEventActivityView) view).updateAdapter(pageItemEntity);
    }

    /**
     * Always true for this screen.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
