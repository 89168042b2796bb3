/*
 * Shows one event's header image, headline, HTML description and the list of items that can be
 * bought, then hands the user's choice to a payment screen. The controller fetches the data and
 * calls setFieldData. A coupon is checked by building a request in the send-coupon click and
 * passing it to the controller, whose answer comes back through setCouponCodeField and sets the
 * coupon fields. On proceed, the items with a quantity and the coupon state go into an
 * AddCartEntity that is passed to PaymentForEventActivity. onCreate must build the list before
 * setFieldData or updateAdapter run, and setFieldData must run before either button is used,
 * because both read eventEntity.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.Button;
import com.solridor.android.components.ImageView;
import com.solridor.android.components.TextView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AddCartEventActivity;
import com.solridor.studentapp.activity.PaymentForEventActivity;
import com.solridor.studentapp.adapterDelegate.AddCartListAdapterDelegate;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.service.response.CouponCodeResponse;
import com.solridor.studentapp.service.response.PageItemResponse;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCartEventActivityView extends BaseView
{
    ImageView image;
    TextView title, sendCoupon,discountText, toolbarText;
    WebView webView;
    /**
     * Set only by setFieldData. Until then it is null, and the coupon request and the proceed
     * action both dereference or forward it.
     */
    EventEntity eventEntity;
    StyleInput couponCode;
    Button proceed;
    RecyclerView recyclerView;
    /**
     * The same list instance is given to the adapter. setFieldData and updateAdapter change it in
     * place and then pass it to the adapter again, so the quantities read on proceed are those in
     * this list.
     */
    List<PageItemEntity> dataModel;
    BaseRecyclerAdapter adapter;
    /**
     * Meaning of the coupon fields: true when the accepted coupon is a fixed amount, in which case
     * couponAmount holds dollars; false for any other type, in which case couponAmount holds a
     * percentage.
     */
    boolean hasAmountOff;
    /**
     * Result of the most recent coupon check: true after an accepted code, false after a rejected
     * one.
     */
    boolean hasCouponCode;
    double couponAmount;
    /**
     * The code that the last successful check accepted.
     */
    String checkedCouponCode = "";

    public AddCartEventActivityView(Controller controller)
    {
        super(controller);
    }

    @Override
    protected int getViewLayout()
    {
        return R.layout.view_add_cart_event_activity;
    }

    @Override
    protected int getToolbarId()
    {
        return R.id.toolbar;
    }


    @Override
    protected int getProgressBarId()
    {
        return R.id.progress;
    }

    @Override
    protected void onCreate()
    {
        initView();
        initRecyclerView();
    }

    /**
     * Nested scrolling is turned off on the list, and rows are split by dividers that follow the
     * vertical layout manager's orientation.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        dataModel = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new AddCartListAdapterDelegate(getBaseActivity(), true,false));
        recyclerView.setAdapter(adapter);
    }

    private void initView()
    {
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);
        sendCoupon = (TextView) findViewById(R.id.sendCoupon);
        proceed = (Button) findViewById(R.id.proceed);
        couponCode = (StyleInput) findViewById(R.id.couponCode);
        discountText = (TextView) findViewById(R.id.discountText);

        // A value of 0 counts as no custom colour, and the layout's own colours stay. The cast
        // requires the send-coupon background to be a GradientDrawable.
        if (Misc.getAppColor(getBaseActivity()) != 0)
        {
            ((GradientDrawable)sendCoupon.getBackground()).setColor(Misc.getAppColor(getBaseActivity()));
            proceed.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        }

    }

    @Override
    protected void setActionListeners()
    {
        sendCoupon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // An empty field sends nothing. The text is not trimmed here, so a field holding
                // only spaces still sends a request.
                if(!couponCode.getEditText().getText().toString().equals(""))
                {
                    Map<String, String> param = new HashMap<>();
                    param.put("action", "checkCouponCode");
                    param.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    param.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                    param.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                    param.put("couponCode", couponCode.getEditText().getText().toString());
                    // Needs eventEntity, so this click only works after setFieldData has run.
                    param.put("salesPageID", eventEntity.getSalesPageID());
                    ((AddCartEventActivity)controller).checkCoupon(param);
                }
            }
        });



        proceed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(checkItemSelectedOrNot())
                {
                    AddCartEntity addCartEntity = new AddCartEntity();
                    List<PageItemEntity> itemEntityList = new ArrayList<>();
                    // Every item with a quantity of 1 or more is marked with state true and
                    // copied; items at 0 are left out. Example: quantities 0, 2, 1 give a list of
                    // the second and third items.
                    for (int i = 0;i < dataModel.size();i++)
                    {
                        if(dataModel.get(i).getQuantity() >= 1)
                        {
                            dataModel.get(i).setState(true);
                            itemEntityList.add(dataModel.get(i));
                        }
                    }

                    addCartEntity.setEntity(eventEntity);
                    addCartEntity.setList(itemEntityList);
                    // The coupon text is sent even when it was never checked or was rejected.
                    // hasCouponCode tells the payment screen whether it counts: only the code
                    // that the check accepted does.
                    addCartEntity.setCouponCode(couponCode.getEditText().getText().toString().trim());
                    addCartEntity.setCouponAmount(couponAmount);
                    addCartEntity.setHasAmountOff(hasAmountOff);
                    // The coupon counts only if a check succeeded and the field still holds that
                    // exact trimmed code. Example: "SAVE10" is accepted, then edited to "SAVE20"
                    // without a new check; the flag is sent as false.
                    addCartEntity.setHasCouponCode(hasCouponCode && checkedCouponCode.equals(addCartEntity.getCouponCode()));

                    Intent intent = new Intent(getBaseActivity(), PaymentForEventActivity.class);
                    intent.putExtra("key_data",addCartEntity);
                    // Forwards the controller's member-screen flag so the payment screen receives
                    // the same value.
                    intent.putExtra("fromMemberScreen",((AddCartEventActivity)controller).isFromMemberScreen());

                    controller.getBaseActivity().startActivity(intent);
                }
                else
                {
                    showToast("Please select atleast one item.");
                }
            }
        });



    }

    /**
     * Returns true at the first item with a quantity of at least 1. An empty list returns false,
     * which leads to the toast.
     */
    private boolean checkItemSelectedOrNot()
    {
        for (int i = 0; i < dataModel.size();i++)
        {
            if(dataModel.get(i).getQuantity() >= 1)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The header image is loaded only when its URL is not an empty string, with icon_loading shown
     * while loading and on error. The description is rendered as HTML with no base URL. The item
     * list is then replaced as a whole by the response's items.
     */
    public void setFieldData(PageItemResponse pageItemResponse,EventEntity eventEntity){
        this.eventEntity = eventEntity;
        if(!eventEntity.getHeaderImage().equals("")){
            Picasso.with(getBaseActivity()).load(eventEntity.getHeaderImage())
                    .error(R.drawable.icon_loading)
                    .placeholder(R.drawable.icon_loading).into(image);
        }

        title.setText(eventEntity.getOfferHeadline());
        webView.loadDataWithBaseURL(null, eventEntity.getDescription(), "text/html", "utf-8", null);

        dataModel.clear();
        dataModel.addAll(pageItemResponse.getList());
        adapter.setDataList(dataModel);

    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar)
    {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.event_detail);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        if (Misc.getAppColor(getBaseActivity()) != 0)
        {
            setViewColors();
        }
    }

    private void setViewColors()
    {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    /**
     * Success is decided by comparing the result with the R.string.success text. On success the
     * trimmed code is recorded for the proceed check. An "amountOff" coupon shows dollars with two
     * decimals and grouping, e.g. 1234.5 shows "$1,234.50". Any other type shows a whole
     * percentage cut down by the int cast, e.g. 12.5 shows "12%". On failure only hasCouponCode is
     * cleared; hasAmountOff and couponAmount keep their earlier values and are still sent on
     * proceed, with the flag false.
     */
    public void setCouponCodeField(CouponCodeResponse couponCodeResponse) {
        if(couponCodeResponse.getResult().equals(getString(R.string.success)))
        {
            hasCouponCode = true;
            checkedCouponCode = couponCode.getEditText().getText().toString().trim();
            if(couponCodeResponse.getCouponType().equals("amountOff"))
            {
                hasAmountOff = true;
                couponAmount = Double.parseDouble(couponCodeResponse.getCouponAmount());
                discountText.setVisibility(View.VISIBLE);
                discountText.setText("Coupon Applied: " + "You are saving $" + (String.format("%,.2f", couponAmount)));
            }
            else
            {
                hasAmountOff = false;
                couponAmount = Double.parseDouble(couponCodeResponse.getCouponAmount());
                discountText.setVisibility(View.VISIBLE);
                discountText.setText("Coupon Applied: "+"You are saving " + ((int) couponAmount) + "%");
            }
            couponCode.setError(false);
        }
        else
        {
            hasCouponCode = false;
            discountText.setVisibility(View.VISIBLE);
            discountText.setText("Invalid coupon code.");
            couponCode.setError(true);
        }

    }


    /**
     * Finds the item by item description and replaces only the first match. If nothing matches,
     * the list is unchanged but is still passed to the adapter again.
     */
    public void updateAdapter(PageItemEntity pageItemEntity){
        for(int i = 0 ; i < dataModel.size(); i++){
            if(pageItemEntity.getItemDescription().equals(dataModel.get(i).getItemDescription())){
                dataModel.set(i,pageItemEntity);
                break;
            }
        }


        adapter.setDataList(dataModel);
    }
}
