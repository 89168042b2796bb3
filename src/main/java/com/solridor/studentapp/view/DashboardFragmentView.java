/*
 * Drives the dashboard's five-tab bottom bar (home, events, messages, curriculum, referrals) over
 * a pager that cannot be swiped, so pages change only through the tab buttons. onCreate builds the
 * pager and picks the first page: messages when the controller reports "notification", otherwise
 * home. Each tab click shows its page, sets the toolbar title and paints its button light blue. It
 * then shifts currentSelected into previousSelected so changeBackgroundColorOfUnSelected can grey
 * the tab that was active before. The toolbar image is shown only while the home page (index 0) is
 * current.
 */
package com.solridor.studentapp.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.adapter.ViewPagerAdapter;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.DashboardFragment;
import com.solridor.studentapp.utils.NonSwipeableViewPager;
import com.drawablecolorchange.DrawableColorChange;

public class DashboardFragmentView extends BaseView {

    NonSwipeableViewPager viewPager;
    /**
     * Tab buttons; their pager page indexes are home 0, events 1, messages 2, curriculum 3,
     * referrals 4.
     */
    Button events, messages, curriculum, referrals;
    LinearLayout bottomLayout;
    /**
     * Pager indexes of the active tab and of the tab active before the last click;
     * changeBackgroundColorOfUnSelected depends on both being kept in step.
     */
    int currentSelected, previousSelected;
    Button home;

    public DashboardFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_dashboard_fragment;
    }

    @Override
    protected void onCreate() {
        // Pan mode moves the window instead of resizing it when the soft keyboard opens.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        // The adapter takes the controller's child fragment manager, so page fragments are owned
        // by the dashboard fragment rather than by the activity.
        viewPager.setAdapter(new ViewPagerAdapter(((DashboardFragment) controller).getChildFragmentManager()));
        // Opening from a notification starts on the messages page; the message title is set here
        // because no click handler runs for this first selection.
        if (((DashboardFragment) controller).getNotification().equals("notification")) {
            viewPager.setCurrentItem(2, false);
            ((HomeActivity) getBaseActivity()).getToolbarText().setText(R.string.message);
            currentSelected = 2;
            selectedButton(messages, R.drawable.icon_message_updated);
        } else {
            viewPager.setCurrentItem(0, false);
            currentSelected = 0;
            selectedButton(home, R.drawable.icon_home_updated);
        }
        // On first display the toolbar image appears only if the user has a location and home is
        // showing; after that, changeBackgroundColorOfUnSelected applies the same rule.
        if (AppConfig.getInstance().getAppUserEntity().getLocation() != null && currentSelected == 0) {
            ((HomeActivity) getBaseActivity()).getToolbarImage().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the views and paints every tab grey, so the selectedButton call in onCreate leaves
     * exactly one tab blue.
     */
    private void initView() {
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
        events = (Button) findViewById(R.id.events);
        messages = (Button) findViewById(R.id.messages);
        curriculum = (Button) findViewById(R.id.curriculums);
        referrals = (Button) findViewById(R.id.referrals);
        home = (Button) findViewById(R.id.home);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_tab);
        changeButtonDrawableColor(home, R.drawable.icon_home_updated);
        changeButtonDrawableColor(events, R.drawable.icon_shop_updated);
        changeButtonDrawableColor(messages, R.drawable.icon_message_updated);
        changeButtonDrawableColor(curriculum, R.drawable.icon_curriculum_updated);
        changeButtonDrawableColor(referrals, R.drawable.icon_contact_us_updated);
    }

    /**
     * Tints the icon resource grey, sets the same grey text, and places the icon above the label;
     * a new DrawableColorChange is built on each call.
     */
    private void changeButtonDrawableColor(Button btn, int id) {
        DrawableColorChange changeColor = new DrawableColorChange(getBaseActivity());
        changeColor.setDrawable(id);
        changeColor.setColorResId(R.color.greyText);
        Drawable changedDrawable = changeColor.getColorChangedDrawable();
        btn.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.greyText));
        btn.setCompoundDrawablesWithIntrinsicBounds(null, changedDrawable, null, null);
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    @Override
    protected void setActionListeners() {
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((HomeActivity) getBaseActivity()).getToolbarText().setText(R.string.home);
                viewPager.setCurrentItem(0, false);
                selectedButton(home, R.drawable.icon_home_updated);
                // The old index must be saved before currentSelected is overwritten, or the tab
                // that was active before could not be greyed.
                previousSelected = currentSelected;
                currentSelected = 0;
                changeBackgroundColorOfUnSelected();
            }
        });


        events.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((HomeActivity) getBaseActivity()).getToolbarText().setText(R.string.event);
                viewPager.setCurrentItem(1, false);
                selectedButton(events, R.drawable.icon_shop_updated);
                previousSelected = currentSelected;
                currentSelected = 1;
                changeBackgroundColorOfUnSelected();
            }
        });


        messages.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((HomeActivity) getBaseActivity()).getToolbarText().setText(R.string.message);
                viewPager.setCurrentItem(2, false);
                selectedButton(messages, R.drawable.icon_message_updated);
                previousSelected = currentSelected;
                currentSelected = 2;
                changeBackgroundColorOfUnSelected();
            }
        });


        curriculum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((HomeActivity) getBaseActivity()).getToolbarText().setText(R.string.curriculum);
                viewPager.setCurrentItem(3, false);
                selectedButton(curriculum, R.drawable.icon_curriculum_updated);
                previousSelected = currentSelected;
                currentSelected = 3;
                changeBackgroundColorOfUnSelected();

            }
        });


        referrals.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((HomeActivity) getBaseActivity()).getToolbarText().setText(R.string.contact_us);
                viewPager.setCurrentItem(4, false);
                selectedButton(referrals, R.drawable.icon_contact_us_updated);
                previousSelected = currentSelected;
                currentSelected = 4;
                changeBackgroundColorOfUnSelected();

            }
        });
    }

    /**
     * Greys only the previously active tab. Example: on messages (2), tapping home sets previous 2
     * and current 0, so case 2 greys messages and the toolbar image is shown. Tapping the tab that
     * is already active leaves previous equal to current, so nothing is greyed.
     */
    private void changeBackgroundColorOfUnSelected() {
        if (currentSelected != previousSelected) {
            switch (previousSelected) {
                case 0:
                    changeButtonDrawableColor(home, R.drawable.icon_home_updated);
                    break;
                case 1:
                    changeButtonDrawableColor(events, R.drawable.icon_shop_updated);
                    break;
                case 2:
                    changeButtonDrawableColor(messages, R.drawable.icon_message_updated);
                    break;
                case 3:
                    changeButtonDrawableColor(curriculum, R.drawable.icon_curriculum_updated);
                    break;
                case 4:
                    changeButtonDrawableColor(referrals, R.drawable.icon_contact_us_updated);
                    break;
            }
        }
        // Runs on every click, whether or not the tab changed, so the toolbar image always follows
        // the current page and the user's location.
        if (AppConfig.getInstance().getAppUserEntity().getLocation() != null && currentSelected == 0) {
            ((HomeActivity) getBaseActivity()).getToolbarImage().setVisibility(View.VISIBLE);
        } else {
            ((HomeActivity) getBaseActivity()).getToolbarImage().setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as changeButtonDrawableColor, but with light blue to mark the active tab.
     */
    private void selectedButton(Button btn, int id) {
        DrawableColorChange changeColor = new DrawableColorChange(getBaseActivity());
        changeColor.setDrawable(id);
        changeColor.setColorResId(R.color.lightBlue);
        Drawable changedDrawable = changeColor.getColorChangedDrawable();
        btn.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.lightBlue));
        btn.setCompoundDrawablesWithIntrinsicBounds(null, changedDrawable, null, null);
    }

}
