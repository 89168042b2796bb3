/*
 * Binds a curriculum module row by writing the module's name into a single text view, looked up
 * once in the constructor.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumModuleEntity;

public class CurriculumModuleViewHolder extends BaseViewHolder<CurriculumModuleEntity> {
    Controller controller;
    TextView text;

    public CurriculumModuleViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        text = (TextView) itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(CurriculumModuleEntity entity) {
        // Each time the row is reused, bind replaces only this text.
        text.setText(entity.getModuleName());
    }
}
