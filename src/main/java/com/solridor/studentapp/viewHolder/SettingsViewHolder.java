/*
 * Binds a settings row by showing the given string as is in its one text view.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;

public class SettingsViewHolder extends BaseViewHolder<String> {

    public SettingsViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        text = (TextView) itemView.findViewById(R.id.text);
    }

    Controller controller;
    TextView text;

    /**
     * The value is shown as passed; no formatting or lookup happens here.
     */
    @Override
    public void bind(String value) {     this.text.setText(value);
    }
}
