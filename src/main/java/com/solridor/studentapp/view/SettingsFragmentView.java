/*
 * Builds the settings screen: a header with the user's profile image and a label, plus a vertical
 * list of five fixed text rows. Tapping the image or the label asks the SettingsFragment
 * controller to pick a new image, which can be shown through setUserImage. Row taps are handled by
 * position: rows 1 to 3 open a web page in another app, and row 4 asks whether to log out. Logout
 * runs in a set order: unsubscribe from the user's location topic, delete the Firebase instance ID
 * on a background thread, then clear notification, preferences and AppConfig and restart at
 * LoginActivity in a new task.
 */
package com.solridor.studentapp.view;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.LoginActivity;
import com.solridor.studentapp.adapterDelegate.SettingsAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.SettingsFragment;
import com.solridor.studentapp.utils.FirebaseUtil;
import com.solridor.studentapp.utils.Misc;
import com.google.firebase.iid.FirebaseInstanceId;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SettingsFragmentView extends BaseView {
    List<String> dataModel;
    BaseRecyclerAdapter adapter;
    RecyclerView recyclerView;
    CircleImageView userImage;
    TextView choose;

    public SettingsFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_settings_fragment;
    }

    @Override
    protected void onCreate() {
        choose = findViewById(R.id.title);
        userImage = findViewById(R.id.userImage);
        // The stored image is a string that Misc.StringToBitmap turns into a Bitmap; an empty
        // string skips decoding and leaves the layout's default image.
        if (!AppConfig.getInstance().getAppUserEntity().getUserImage().equals("")){
            userImage.setImageBitmap(Misc.StringToBitmap(AppConfig.getInstance().getAppUserEntity().getUserImage()));
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The list must be filled before the adapter below is built over it.
        setSettingsList();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new SettingsAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Row order is part of the click handling: setActionListeners switches on position, so index 0
     * is the version row and index 4 is logout. Inserting or moving a row here changes what each
     * tap does.
     */
    private void setSettingsList() {
        dataModel = new ArrayList<>();
        dataModel.add("Version: 3.0");
        dataModel.add("About");
        dataModel.add("Update App");
        dataModel.add("Video Tutorials");
        dataModel.add("Logout");
    }

    @Override
    protected void setActionListeners() {
        // Both the image and the label lead to the same picker; the cast needs the controller to
        // be a SettingsFragment, or it throws ClassCastException.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingsFragment)controller).selectProfileImage();
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingsFragment)controller).selectProfileImage();
            }
        });
        // adapter is created in onCreate through initRecyclerView, so onCreate must have run
        // before this, or adapter is null here.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View clickedView, Object clickedViewData, int clickedViewPosition) {
                // Positions outside 0 to 4 match no case and do nothing.
                switch (clickedViewPosition) {
                    case 0:
                        // version row is not clickable
                        break;
                    case 1:
                        openBrowser("https://help.example/app-help/");
                        break;
                    case 2:
                        openBrowser("https://help.example/app-help/");
                        break;
                    case 3:
                        openBrowser("https://help.example/app-help/");
                        break;
                    case 4:
                        logoutDialog();
                        break;
                }
            }
        });
    }

    private void openBrowser(String url) {

        // ACTION_VIEW lets the system choose an app for the URI; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getBaseActivity().startActivity(intent);
    }


    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    private void logoutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setMessage(R.string.logout_message);
        // Only the positive button starts logout; closing the dialog any other way leaves the user
        // logged in.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onLogout();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    private void onLogout() {
        // This must run before AppConfig is cleared, because the topic name is the location ID
        // read from the current user entity.
        FirebaseUtil.unsubscribeToTopic(AppConfig.getInstance().getAppUserEntity().getLocationID());


        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // deleteInstanceId does blocking network work, so it runs off the main thread; an
                // IOException is only printed, and logout goes on anyway.
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute runs on the main thread, which the activity finish and start below
                // need.
                clearPreferencesData();
            }
        }.execute();


    }

    private void clearPreferencesData() {
        clearNotification();
        // Resets the stored app colour to 0 and the logo to an empty string.
        PreferenceUtility.putInteger(getBaseActivity(), "appColor", 0);
        PreferenceUtility.putString(getBaseActivity(), "app_logo", "");
        AppConfig.getInstance().clear();
        Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to a
        // signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getBaseActivity().finish();
        getBaseActivity().startActivity(intent);
    }

    private void clearNotification() {
        NotificationManager notcationManager = (NotificationManager) getBaseActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only the notification posted with ID 0 and no tag; notifications with other IDs
        // stay.
        notcationManager.cancel(0);
    }

    public interface ImageListener{
        void setImage(Bitmap bitmap);
    }

    /**
     * Changes only the shown image; nothing is stored here, so the next onCreate shows the image
     * held in AppConfig.
     */
    public void setUserImage(Bitmap bitmap){
        userImage.setImageBitmap(bitmap);
    }
}
