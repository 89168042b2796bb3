/*
 * Shows a check-in barcode as both its digits and a Code 128 image, under a "Check-In" toolbar
 * tinted with the app colour when one is set. The controller supplies the barcode through setData.
 * The dismiss text returns to HomeActivity in a fresh task.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.service.response.CheckInResponse;
import com.solridor.studentapp.utils.BarCodeUtil;
import com.solridor.studentapp.utils.Misc;
import com.google.zxing.BarcodeFormat;

public class BarCodeActivityView extends BaseView {
    ImageView barCodeImage;
    TextView barCodeNumber,toolbarText,dismiss;


    public BarCodeActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_bar_code_activity;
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
        initView();
    }

    private void initView()
    {
        barCodeImage = (ImageView) findViewById(R.id.barCodeImage);
        barCodeNumber = (TextView) findViewById(R.id.barCodeNumber);
        dismiss = (TextView) findViewById(R.id.dismiss);
    }

    @Override
    protected void setActionListeners()
    {
        dismiss.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Finishes this screen before starting HomeActivity with the flags below, so this
                // screen is not kept.
                Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
                // The new, cleared task makes HomeActivity the only screen
                // and Back cannot return to this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getBaseActivity().finish();
                getBaseActivity().startActivity(intent);
            }
        });
    }


    @Override
    protected void onToolBarSetup(Toolbar toolbar)
    {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("Check-In");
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
     * The response's barcode string is shown as text and drawn by BarCodeUtil as a CODE_128
     * bitmap, with size arguments 600 and 300.
     */
    public void setData(CheckInResponse response){
        barCodeNumber.setText(response.getBarcode());
        barCodeImage.setImageBitmap(BarCodeUtil.encodeAsBitmap(response.getBarcode(), BarcodeFormat.CODE_128,600,300));
    }
}
