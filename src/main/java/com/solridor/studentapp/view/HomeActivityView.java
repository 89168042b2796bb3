/*
 * Runs the home screen: a navigation drawer whose entries swap fragments into the container, and a
 * toolbar with a title and a check-in image. onCreate finds the views, asks the controller (cast
 * to HomeActivity) for menu settings, and puts a dashboard in the container. The menu response
 * comes back through setDrawerMenu, which stores the DrawerEntity, applies the theme colour and
 * rebuilds the drawer list. The drawer click listener reads URLs from that stored entity and
 * records each placed fragment in the fragment field, as setDashboardFragment also does.
 */
package com.solridor.studentapp.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.ImageView;
import com.solridor.android.entities.BaseEntity;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CheckInActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.adapterDelegate.DrawerListAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.DrawerEntity;
import com.solridor.studentapp.entity.DrawerListEntity;
import com.solridor.studentapp.fragment.AttendanceFragment;
import com.solridor.studentapp.fragment.ClassScheduleFragment;
import com.solridor.studentapp.fragment.DashboardFragment;
import com.solridor.studentapp.fragment.FacebookFragment;
import com.solridor.studentapp.fragment.FamilyMemberSectionsFragment;
import com.solridor.studentapp.fragment.MembershipFragment;
import com.solridor.studentapp.fragment.PaymentHistoryFragment;
import com.solridor.studentapp.fragment.RanksFragment;
import com.solridor.studentapp.fragment.RateUsFragment;
import com.solridor.studentapp.fragment.ReferAFriendFragment;
import com.solridor.studentapp.fragment.ResetPasswordFragment;
import com.solridor.studentapp.fragment.SettingsFragment;
import com.solridor.studentapp.fragment.WebsiteFragment;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Drawer entries are matched by the ids given in setDrawerMenu, not by their positions, so adding
 * an entry means adding both a list item there and a case in setActionListeners.
 */
public class HomeActivityView extends BaseView {
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    Toolbar toolbar;
    TextView toolbarText, contactName;
    ImageView toolbarImage, appLogo;
    FragmentManager fragmentManager;
    Fragment fragment;
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter; setDrawerMenu clears and refills it in
     * place.
     */
    List<BaseEntity> dataModel;
    BaseRecyclerAdapter adapter;
    NavigationView navigationView;
    /**
     * Null until setDrawerMenu runs; click cases 2, 5 and 6 read their URLs from it, and those
     * entries exist only once the list has been filled from the same response.
     */
    DrawerEntity drawerEntity;

    public HomeActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_home_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate() {
        // initView finds navigationView, which the last line uses; fragmentManager is assigned
        // before setFragment because that method commits through it.
        initView();
        fragmentManager = getBaseActivity().getSupportFragmentManager();
        setFragment();
        navigationView.setCheckedItem(R.id.nav_view);
    }

    /**
     * An intent carrying "key_data" opens the dashboard with "notification" as its argument,
     * whatever the extra's own value is, and clears the badge count that the pushes raised.
     * Without the extra the dashboard gets no arguments.
     */
    private void setFragment() {
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            Misc.setBadgeCount(getBaseActivity(), 0);
            ShortcutBadger.removeCount(getBaseActivity());
            fragment = newDashboardFragment();
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            // This branch leaves the fragment field untouched, so getFragment returns null until a
            // drawer click or setDashboardFragment stores one.
            fragmentManager.beginTransaction().replace(R.id.container, new DashboardFragment()).commit();
        }
    }

    /**
     * A dashboard that opens on the messages page when this screen was opened from a notification.
     */
    private DashboardFragment newDashboardFragment() {
        DashboardFragment dashboardFragment = new DashboardFragment();
        // The check is repeated here because setDrawerMenu also calls this method without checking
        // the intent first.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            Bundle bundle = new Bundle();
            bundle.putString("key_data", "notification");
            dashboardFragment.setArguments(bundle);
        }
        return dashboardFragment;
    }

    /**
     * Uses both drawer and toolbar; onToolBarSetup assigns the toolbar field just before calling
     * this.
     */
    private void setDrawToggle() {
        toggle = new ActionBarDrawerToggle(getBaseActivity(), drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState draws the toolbar indicator to match whether the drawer is open at this
        // moment.
        toggle.syncState();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Builds the drawer list on an empty dataModel; the entries appear only when setDrawerMenu
     * fills that list.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        contactName = (TextView) findViewById(R.id.textView);
        appLogo = (ImageView) findViewById(R.id.appLogo);
        // The contact name comes from the user stored in AppConfig.
        contactName.setText(AppConfig.getInstance().getAppUserEntity().getName());
        recyclerView = (RecyclerView) findViewById(R.id.drawerList);
        dataModel = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new BaseRecyclerAdapter<>(dataModel);
        adapter.addAdapterDelegates(new DrawerListAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        // The list is still empty at this point.
        adapter.setDataList(dataModel);
        ((HomeActivity) controller).getMenuSettings();
    }

    @Override
    protected void setActionListeners() {
        // Each click places the chosen fragment, sets the toolbar title, closes the drawer and
        // hides the check-in image.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onViewClicked(View view, Object item, int position) {
                // Switches on the entry id rather than the position, because optional entries may
                // be left out. For example, with Class Schedule and Rate Us both hidden, Facebook
                // sits at position 4 but still carries id 5.
                switch (((DrawerListEntity) item).getId()) {
                    case 0:
                        fragment = new DashboardFragment();
                        toolbarText.setText(R.string.home);
                        break;   //Home Fragment

                    case 1:
                        fragment = new FamilyMemberSectionsFragment();
                        toolbarText.setText(R.string.family_member_section);
                        break;   //Family Member Sections Fragment

                    // The schedule PDF string from the menu response is passed under "key_data".
                    case 2:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("key_data", drawerEntity.getClassSchedulePDF());
                        fragment = new ClassScheduleFragment();
                        fragment.setArguments(bundle2);
                        toolbarText.setText(R.string.class_schedule);
                        break;    //Class Schedule Fragment

                    case 3:
                        fragment = new ReferAFriendFragment();
                        toolbarText.setText(R.string.refer_a_friend);
                        break;  //Refer A Friend Fragment

                    case 4:
                        fragment = new RateUsFragment();
                        toolbarText.setText(R.string.rate_us);
                        break; //Rate US Fragment

                    // Facebook and Website both pass their URL from the menu response under
                    // "key_data".
                    case 5:
                        Bundle bundle = new Bundle();
                        bundle.putString("key_data", drawerEntity.getFacebookURL());
                        fragment = new FacebookFragment();
                        fragment.setArguments(bundle);
                        toolbarText.setText(R.string.facebook);
                        break;   //Facebook Page Fragment

                    case 6:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("key_data", drawerEntity.getWebsiteURL());
                        fragment = new WebsiteFragment();
                        fragment.setArguments(bundle1);
                        toolbarText.setText(R.string.website);
                        break;  // Website Fragment

                    case 7:
                        fragment = new PaymentHistoryFragment();
                        toolbarText.setText(R.string.payment_history);
                        break;  // Payment History Fragment

                    case 8:
                        fragment = new RanksFragment();
                        toolbarText.setText(R.string.ranks);
                        break;   //Rank Fragment

                    case 9:
                        fragment = new AttendanceFragment();
                        toolbarText.setText(R.string.attendance);
                        break;  //Attendance Fragment

                    case 10:
                        fragment = new ResetPasswordFragment();
                        toolbarText.setText(R.string.reset_password);
                        break;  //Reset Password Fragment


                    // Privacy Policy reuses WebsiteFragment with a fixed address instead of a URL
                    // from the response.
                    case 11:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("key_data", "https://membership-app.example/privacy-policy/");
                        fragment = new WebsiteFragment();
                        fragment.setArguments(bundle3);
                        toolbarText.setText(R.string.privacy_policy);
                        break;   //Privacy Policy Fragment

                    case 12:
                        fragment = new SettingsFragment();
                        toolbarText.setText(R.string.settings);
                        break;    //Settings Fragment

                    // The membership screen gets the flag "fromMemberScreen" set to true.
                    case 13:
                        Bundle bundle4 = new Bundle();
                        bundle4.putBoolean("fromMemberScreen", true);
                        fragment = new MembershipFragment();
                        fragment.setArguments(bundle4);
                        toolbarText.setText(R.string.membership);
                        break;    //membership screen fragment
                }
                // fragment still holds the previous fragment when no case matches. It is null only
                // when nothing has been stored yet, and in that case the drawer still closes.
                if (fragment != null) {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                drawer.closeDrawer(GravityCompat.START);
                toolbarImage.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        this.toolbar = toolbar;
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarImage = (ImageView) toolbar.findViewById(R.id.checkIn);
        toolbarText.setText(R.string.home);
        getBaseActivity().setSupportActionBar(toolbar);
        // Colours are applied only when a non-zero colour is stored; otherwise the layout's own
        // colours stay.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
        setToolbarItemListener();
        setDrawToggle();
    }

    /**
     * Tapping the toolbar image opens CheckInActivity.
     */
    private void setToolbarItemListener() {
        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().startActivity(new Intent(getBaseActivity(), CheckInActivity.class));
            }
        });
    }

    public TextView getToolbarText() {
        return toolbarText;
    }

    public void setToolbarText(TextView toolbarText) {
        this.toolbarText = toolbarText;
    }

    private void showLoginScreen() {

    }

    /**
     * Handles the menu settings response. It recolours the screen when a theme colour is present,
     * saves the rate-us URLs and rebuilds the drawer list. It must run after initView, which
     * creates dataModel and adapter.
     */
    public void setDrawerMenu(GetMenuSettingsResponse response) {
        drawerEntity = response.getEntity();
        dataModel.clear();
        // The colour is read as "red,green,blue": for example "200,30,45" becomes Color.rgb(200,
        // 30, 45). Fewer than three parts throws an index exception. A part with spaces, such as "
        // 30", throws NumberFormatException because parseInt does not trim.
        if (!drawerEntity.getThemePrimaryColor().equals("")) {
            String rgb[] = drawerEntity.getThemePrimaryColor().split(",");
            int red = Integer.parseInt(rgb[0]);
            int green = Integer.parseInt(rgb[1]);
            int blue = Integer.parseInt(rgb[2]);
            // The colour is saved through Misc, so onToolBarSetup in this and other views applies
            // it on later launches.
            Misc.setAppColor(getBaseActivity(), Color.rgb(red, green, blue));
            setViewColors();
            try {
                // The dashboard is placed again, with the notification argument when the intent
                // carries "key_data". commitAllowingStateLoss lets the commit go through even
                // after the activity state has been saved.
                fragmentManager.beginTransaction().replace(R.id.container, newDashboardFragment())
                        .commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
        // When opened from a notification the title set elsewhere is kept; otherwise it is reset
        // to home.
        if (!getBaseActivity().getIntent().hasExtra("key_data")) {
            toolbarText.setText(R.string.home);
        }
        setSocialMediaURL(drawerEntity);
        // The order of these adds sets the drawer order, which differs from the id order (13 comes
        // second). Each id must match a case in the click switch.
        dataModel.add(new DrawerListEntity(0, "Dashboard", R.drawable.icon_dashboard));
        dataModel.add(new DrawerListEntity(13, "Start A Membership", R.drawable.icon_membership));
        dataModel.add(new DrawerListEntity(1, "Family Member Sections", R.drawable.icon_refer_a_friend));
        // Class Schedule is listed only when the PDF string is non-empty.
        if (drawerEntity.getClassSchedulePDF().length() > 0) {
            dataModel.add(new DrawerListEntity(2, "Class Schedule", R.drawable.icon_class_schedule));
        }
        dataModel.add(new DrawerListEntity(3, "Refer A Friend", R.drawable.icon_refer_a_friend));
        // Visibility flags are strings compared with R.string.true_string; equals is
        // case-sensitive, so only an exact match shows the entry.
        if (response.getEntity().getShowRateUs().equals(getString(R.string.true_string))) {
            dataModel.add(new DrawerListEntity(4, "Rate Us", R.drawable.icon_rate_us));
        }
        dataModel.add(new DrawerListEntity(5, "Facebook", R.drawable.icon_facebook));
        dataModel.add(new DrawerListEntity(6, "Website", R.drawable.icon_website));
        if (response.getEntity().getShowPaymentHistory().equals(getString(R.string.true_string))) {
            dataModel.add(new DrawerListEntity(7, "Payments History", R.drawable.icon_payment_history));
        }
        if (response.getEntity().getShowRankHistory().equals(getString(R.string.true_string))) {
            dataModel.add(new DrawerListEntity(8, "Ranks", R.drawable.icon_rank_history));
        }
        if (response.getEntity().getShowAttendanceHistory().equals(getString(R.string.true_string))) {
            dataModel.add(new DrawerListEntity(9, "Attendance", R.drawable.icon_attendance_history));
        }
        dataModel.add(new DrawerListEntity(10, "Reset Password", R.drawable.icon_reset));
        dataModel.add(new DrawerListEntity(11, "Privacy Policy", R.drawable.icon_privacy_policy));
        dataModel.add(new DrawerListEntity(12, "Settings", R.drawable.icon_settings));
        adapter.setDataList(dataModel);
    }

    /**
     * Gives the action bar, the title and the check-in image the stored app colour.
     */
    private void setViewColors() {
        getBaseActivity().getSupportActionBar().
                setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        toolbarImage.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    /**
     * Stores the three rate-us URLs under fixed preference keys, overwriting them on each menu
     * response.
     */
    private void setSocialMediaURL(DrawerEntity drawerEntity) {
        PreferenceUtility.putString(getBaseActivity(), "facebookURL", drawerEntity.getRateUsFacebookURL());
        PreferenceUtility.putString(getBaseActivity(), "googleURL", drawerEntity.getRateUsGoogleURL());
        PreferenceUtility.putString(getBaseActivity(), "yelpURL", drawerEntity.getRateUsYelpURL());

    }

    public TextView getContactName() {
        return contactName;
    }

    public void setContactName(TextView contactName) {
        this.contactName = contactName;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Places a fresh dashboard with no arguments and resets the title to home, whatever the
     * launching intent carried.
     */
    public void setDashboardFragment() {
        fragment = new DashboardFragment();
        toolbarText.setText(R.string.home);
        if (fragment != null) {
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    public ImageView getToolbarImage() {
        return toolbarImage;
    }

    public void setToolbarImage(ImageView toolbarImage) {
        this.toolbarImage = toolbarImage;
    }

}
