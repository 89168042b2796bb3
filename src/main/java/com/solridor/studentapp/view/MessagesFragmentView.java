/*
 * Builds the messaging screen. initView binds the list, the field and the button, and attaches an
 * adapter that shares dataModel. setList fills that list from outside. The Send click validates
 * the trimmed text and hands a request map to the owning MessagesFragment, and getMessageField
 * gives that controller access to the input after the request.
 */
package com.solridor.studentapp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.MessagesAdapterDelegate;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.DefaultInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.MessagesEntity;
import com.solridor.studentapp.fragment.MessagesFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message list of the signed-in contact with a field and a Send button below it; the text is sent
 * through MessagesFragment, which empties the field and reloads the list on success.
 */
public class MessagesFragmentView extends BaseView {
    TextView dataNotFound;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    /**
     * Created once in initView and handed to the adapter; later changes go into this same list
     * rather than a new one.
     */
    List<MessagesEntity> dataModel;
    DefaultInput messageField;
    Button sendButton;

    public MessagesFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        messageField = (DefaultInput) findViewById(R.id.editMessage);
        sendButton = (Button) findViewById(R.id.btnSend);
        dataModel = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Built on dataModel itself, so the adapter sees every clear and addAll that setList
        // makes.
        adapter = new BaseRecyclerAdapter<>(dataModel);
        adapter.addAdapterDelegates(new MessagesAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the list contents in place, emptying the adapter too, and shows the label when the
     * list is empty.
     */
    public void setList(ArrayList<MessagesEntity> dataList) {
        dataModel.clear();
        // A null dataList throws here, after the old messages have already been cleared.
        dataModel.addAll(dataList);
        if (dataModel.isEmpty())
            dataNotFound.setVisibility(View.VISIBLE);
        else {
            dataNotFound.setVisibility(View.GONE);
        }
        // The adapter is refreshed after the label is set, with the same list object it was built
        // on.
        adapter.setDataList(dataModel);
    }

    public DefaultInput getMessageField() {
        return messageField;
    }

    @Override
    protected void setActionListeners() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces counts as empty, and the trimmed form is
                // what gets sent.
                String message = messageField.getEditText().getText().toString().trim();
                if (message.isEmpty()) {
                    showToast("Please type a message.");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("action", "sendMessage");
                params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                // The location and contact ids come from the signed-in user that AppConfig holds
                // at click time, so a user entity must be set before Send is tapped.
                params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                params.put("message", message);
                ((MessagesFragment) controller).sendMessage(params);
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_messages_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
