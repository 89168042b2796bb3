package com.solridor.studentapp.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.PaymentForEventActivity;
import com.solridor.studentapp.adapterDelegate.AddCartListAdapterDelegate;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment screen for the cart passed under "key_data" (an AddCartEntity): the rows can be edited
 * or removed, the total follows them and the coupon, and Pay hands the request map to
 * PaymentForEventActivity.processPayment.
 */
public class PaymentForEventActivityView extends BaseView {

    TextView toolbarText, total;
    Button pay;
    RecyclerView recyclerView;
    List<PageItemEntity> dataModel;
    BaseRecyclerAdapter adapter;
    AddCartEntity addCartEntity;

    public PaymentForEventActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_payment_for_event_activity;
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
    protected void onCreate() {
        // Without the extra the cart is empty.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            addCartEntity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        } else {
            addCartEntity = new AddCartEntity();
        }
        initView();
        initRecyclerView();
        setTotal();
    }

    private void initView() {
        total = (TextView) findViewById(R.id.total);
        pay = (Button) findViewById(R.id.pay);
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            pay.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        }
    }

    /**
     * The adapter is built on dataModel itself, so changes modify this same list in place.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataModel = new ArrayList<>();
        if (addCartEntity.getList() != null) {
            dataModel.addAll(addCartEntity.getList());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        adapter = new BaseRecyclerAdapter(dataModel);
        // The rows call deleteItem and updateAdapter on the activity, which is the controller
        // passed here.
        adapter.addAdapterDelegates(new AddCartListAdapterDelegate(getBaseActivity(), false, true));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonArray items = getSelectedItems();
                if (items.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("action", "processPayment");
                    map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                    map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                    map.put("salesPageID", addCartEntity.getEntity().getSalesPageID());
                    // The coupon text is sent only when the coupon was accepted on the cart
                    // screen.
                    map.put("couponCode", addCartEntity.isHasCouponCode() ? addCartEntity.getCouponCode() : "");
                    map.put("items", items.toString());
                    map.put("amount", getTotal());
                    ((PaymentForEventActivity) controller).processPayment(map);
                } else {
                    showToast("Please select at least one item.");
                }
            }
        });
    }

    /**
     * The rows with a quantity of 1 or more, as the JSON the payment request carries.
     */
    private JsonArray getSelectedItems() {
        JsonArray items = new JsonArray();
        for (int i = 0; i < dataModel.size(); i++) {
            PageItemEntity item = dataModel.get(i);
            if (item.getQuantity() > 0) {
                JsonObject object = new JsonObject();
                object.addProperty("itemID", item.getItemID());
                object.addProperty("quantity", item.getQuantity());
                object.addProperty("colorName", item.getColorName());
                object.addProperty("sizeValue", item.getSizeValue());
                items.add(object);
            }
        }
        return items;
    }

    /**
     * Sum of quantity times price, less the accepted coupon: a fixed amount when hasAmountOff,
     * otherwise a percentage. Never below 0.
     */
    private double getTotal() {
        double sum = 0;
        for (int i = 0; i < dataModel.size(); i++) {
            sum += dataModel.get(i).getQuantity() * dataModel.get(i).getItemAmount();
        }
        if (addCartEntity.isHasCouponCode()) {
            if (addCartEntity.isHasAmountOff()) {
                sum = sum - addCartEntity.getCouponAmount();
            } else {
                sum = sum - (sum * addCartEntity.getCouponAmount() / 100);
            }
        }
        return sum < 0 ? 0 : sum;
    }

    private void setTotal() {
        total.setText("Total: $" + String.format("%,.2f", getTotal()));
    }

    /**
     * Removes the row's item (the same object the row was bound to) and updates the total.
     */
    public void deleteItem(PageItemEntity pageItemEntity) {
        dataModel.remove(pageItemEntity);
        adapter.setDataList(dataModel);
        setTotal();
    }

    /**
     * The row has already changed its item in place; the list and the total are refreshed.
     */
    public void updateAdapter(PageItemEntity pageItemEntity) {
        adapter.setDataList(dataModel);
        setTotal();
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.payment);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }
}
