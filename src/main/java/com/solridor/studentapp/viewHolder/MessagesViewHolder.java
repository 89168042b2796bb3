/*
 * Binds a chat message as a bubble whose side, background and links depend on the entity's
 * position value. Each bind rebuilds the text view's layout params, with a 56 dp margin on the
 * side away from the bubble.
 */
package com.solridor.studentapp.viewHolder;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.MessagesEntity;
import com.solridor.studentapp.utils.Misc;

public class MessagesViewHolder extends BaseViewHolder<MessagesEntity> {

    Controller controller;
    TextView message;

    public MessagesViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        message = (TextView) itemView.findViewById(R.id.message);
    }

    @Override
    public void bind(MessagesEntity entity) {

        // Only the exact string "right" gets the outgoing style. Any other value, including a
        // different case, takes the gray left-hand style.
        if (entity.getPosition().equals("right")) {
            setLayoutParams(getSideMargin(), 0);
            message.setText(entity.getMessage());
            // Web addresses become tappable only in right-hand messages.
            Linkify.addLinks(message, Linkify.WEB_URLS);
            message.setBackground(ContextCompat.getDrawable(controller.getBaseActivity(),
                    R.drawable.rounded_button_drawable));

            // A nonzero app color replaces the default bubble with the gray drawable tinted by
            // MULTIPLY, so each color channel of the gray is multiplied by the app color's. With
            // zero, the drawable set just above stays.
            if (Misc.getAppColor(controller.getBaseActivity()) != 0) {
                Drawable drawable = controller.getBaseActivity().getResources().getDrawable(R.drawable.rounded_gray_drawable);
                drawable.setColorFilter(new PorterDuffColorFilter(Misc.getAppColor(controller.getBaseActivity()), PorterDuff.Mode.MULTIPLY));
                message.setBackground(drawable);
            }

        } else {
            setLayoutParams(0, getSideMargin());
            message.setText(entity.getMessage());
            message.setBackground(ContextCompat.getDrawable(controller.getBaseActivity(),
                    R.drawable.rounded_gray_drawable));
        }
    }

    /**
     * Returns 56 dp in pixels, the indent on the bubble's other side.
     */
    private int getSideMargin() {
        // On a screen with density 2.0, 56 dp becomes 112 pixels; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                56, controller.getBaseActivity().getResources().getDisplayMetrics());
    }

    private void setLayoutParams(int left, int right) {
        // Width is MATCH_PARENT, so the margins alone decide how far the bubble is indented on
        // each side.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, 0, right, 0);
        message.setLayoutParams(layoutParams);
    }
}
