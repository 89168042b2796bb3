/*
 * Shows one cart item row and lets the user pick its color, size and quantity. bind stores the
 * entity in pageItemEntity and fills the price, description and color/size rows. Tapping the top
 * row or the edit button opens a ShirtsSelectionDialog with this holder as its listener. The
 * dialog's answer comes back through getShirtDetail, which writes quantity, color and size into
 * the same entity and then calls updateList so the host activity refreshes its adapter.
 * withEditAndDelete picks the payment-style row and decides which activity class the controller is
 * cast to.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.activities.BaseActivity;
import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AddCartEventActivity;
import com.solridor.studentapp.activity.PaymentForEventActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.dialog.ShirtsSelectionDialog;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.utils.Misc;
import com.daimajia.swipe.SwipeLayout;

public class AddCartListViewHolder extends BaseViewHolder<PageItemEntity> implements ShirtsSelectionDialog.IShirtSelectionListener {

    Controller controller;
    boolean showCheckBox;
    /**
     * Entity from the latest bind. The click listeners and getShirtDetail read this field rather
     * than a captured value, so a dialog result applies to whatever item the holder shows when the
     * result arrives.
     */
    PageItemEntity pageItemEntity;
    TextView price;
    TextView color;
    TextView size;
    TextView checkBox;
    SwipeLayout swipeLayout;
    LinearLayout clothLayout;
    /**
     * Set by getShirtDetail only when the dialog returns a nonzero quantity.
     */
    int quantity = 0;
    TextView deleteImg;
    TextView editComment;
    /**
     * When true, the price shows a quantity prefix and the delete/edit buttons are visible. It is
     * passed on to the dialog, and updateList then casts the controller to PaymentForEventActivity
     * instead of AddCartEventActivity.
     */
    boolean withEditAndDelete;
    LinearLayout topLayout;
    ImageView addIcon;
    LinearLayout deleteAndEditLayout;


    /**
     * Looks up every child view once per holder. An id missing from the item layout gives null
     * here and only fails later, in bind.
     */
    public AddCartListViewHolder(Controller controller, View itemView, boolean showCheckBox, boolean withEditAndDelete) {
        super(itemView);
        this.controller = controller;
        this.showCheckBox = showCheckBox;
        this.withEditAndDelete = withEditAndDelete;
        price = (TextView) itemView.findViewById(R.id.price);
        color = (TextView) itemView.findViewById(R.id.color);
        size = (TextView) itemView.findViewById(R.id.size);
        checkBox = (TextView) itemView.findViewById(R.id.checkbox);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
        clothLayout = (LinearLayout) itemView.findViewById(R.id.clothLayout);
        deleteImg = (TextView) itemView.findViewById(R.id.deleteComment);
        editComment = (TextView) itemView.findViewById(R.id.editComment);
        topLayout = (LinearLayout) itemView.findViewById(R.id.topLayout);
        addIcon = (ImageView) itemView.findViewById(R.id.addIcon);
        deleteAndEditLayout = (LinearLayout) itemView.findViewById(R.id.deleteAndEditLayout);
    }

    @Override
    public void bind(final PageItemEntity entity) {

        pageItemEntity = entity;

        // A result of 0 leaves the layout's own background on the delete button; any other value
        // is used as the button color.
        if (Misc.getAppColor(controller.getBaseActivity()) != 0) {
            deleteImg.setBackgroundColor(Misc.getAppColor(controller.getBaseActivity()));
        }

        if (withEditAndDelete) {
            // Payment mode prefixes the quantity, e.g. quantity 2 and amount 1234.5 give "2 x
            // $1,234.50" (the ',' flag adds grouping and .2f rounds to cents).
            price.setText(pageItemEntity.getQuantity() + " x " + "$" + String.format("%,.2f", entity.getItemAmount()));
        } else {
            // Without the edit/delete mode only the amount shows, e.g. "$ 1,234.50".
            price.setText("$ " + String.format("%,.2f", entity.getItemAmount()));
        }
        checkBox.setText(pageItemEntity.getItemDescription());

        if (withEditAndDelete) {
            deleteAndEditLayout.setVisibility(View.VISIBLE);
        } else {
            deleteAndEditLayout.setVisibility(View.GONE);
        }

        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A list counts as a choice only when it has a comma, i.e. more than one option. A
                // single-value list is passed to the dialog as "". For example, sizes "S,M,L" with
                // colors "Red" takes the sizes-only branch. A stored quantity of 0 is offered as
                // 1.
                if (pageItemEntity.getSizes().contains(",") && pageItemEntity.getColors().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(), pageItemEntity.getSizes(), AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (pageItemEntity.getSizes().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "", pageItemEntity.getSizes(), AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (pageItemEntity.getColors().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(), "", AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "", "", AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                }

            }
        });
        // Once hidden the add icon is never made visible again in bind, which is consistent only
        // because showCheckBox is fixed per holder.
        if (!showCheckBox) {
            addIcon.setVisibility(View.GONE);
        }
        // Stored selections must be non-null, since equals is called on them. Each nonempty value
        // gets its own line, and the cloth block is hidden when both are empty.
        if (!entity.getColorName().equals("") && !entity.getSizeValue().equals("")) {
            clothLayout.setVisibility(View.VISIBLE);
            color.setVisibility(View.VISIBLE);
            size.setVisibility(View.VISIBLE);
            color.setText("-> Color: " + entity.getColorName());
            size.setText("-> Size: " + entity.getSizeValue());
        } else if (!entity.getColorName().equals("")) {
            clothLayout.setVisibility(View.VISIBLE);
            color.setVisibility(View.VISIBLE);
            size.setVisibility(View.GONE);
            color.setText("-> Color: " + entity.getColorName());
        } else if (!entity.getSizeValue().equals("")) {
            clothLayout.setVisibility(View.VISIBLE);
            color.setVisibility(View.GONE);
            size.setVisibility(View.VISIBLE);
            size.setText("-> Size: " + entity.getSizeValue());
        } else {
            clothLayout.setVisibility(View.GONE);
            color.setVisibility(View.GONE);
            size.setVisibility(View.GONE);
        }

        // Delete casts the controller to PaymentForEventActivity. The button's layout is visible
        // only in withEditAndDelete mode. Unlike edit, this listener uses the entity captured at
        // bind time.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PaymentForEventActivity) controller).deleteItem(entity);
            }
        });
        // Same dialog choice as the top-row listener, so a change to the comma rules must be made
        // in both places.
        editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageItemEntity.getSizes().contains(",") && pageItemEntity.getColors().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(), pageItemEntity.getSizes(), AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (pageItemEntity.getSizes().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "", pageItemEntity.getSizes(), AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (pageItemEntity.getColors().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(), "", AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "", "", AddCartListViewHolder.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete).show(controller.getBaseActivity().getSupportFragmentManager(), "");
                }
            }
        });

    }

    /**
     * Dialog callback. Branches test isEmpty, not the comma rule used when opening the dialog, so
     * a single-value list counts as present here. Every nonzero branch stores the quantity before
     * touching the views, then updateList pushes the entity to the host.
     */
    @Override
    public void getShirtDetail(String selectedColor, String selectedSize, int quantity) {
        if (quantity != 0) {
            // With both lists nonempty, a nonempty selectedColor stores both color and size. An
            // empty one hides the cloth block and leaves the stored values as they were.
            if (!pageItemEntity.getColors().isEmpty() && !pageItemEntity.getSizes().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                if (!selectedColor.equals("")) {
                    pageItemEntity.setColorName(selectedColor);
                    pageItemEntity.setSizeValue(selectedSize);
                    clothLayout.setVisibility(View.VISIBLE);
                    color.setText("-> Color: " + selectedColor);
                    size.setText("-> Size: " + selectedSize);
                } else {
                    clothLayout.setVisibility(View.GONE);
                }

            } else if (!pageItemEntity.getColors().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                // Color-only item: the size line is hidden so a stale size text from a recycled
                // row cannot show.
                size.setVisibility(View.GONE);
                color.setVisibility(View.VISIBLE);
                if (!selectedColor.equals("")) {
                    pageItemEntity.setColorName(selectedColor);
                    clothLayout.setVisibility(View.VISIBLE);
                    color.setText("-> Color: " + selectedColor);
                } else {
                    clothLayout.setVisibility(View.GONE);
                }
            } else if (!pageItemEntity.getSizes().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                // Size-only item: only the size is stored and shown; the color line's visibility
                // is not changed here.
                if (!selectedSize.equals("")) {
                    pageItemEntity.setSizeValue(selectedSize);
                    clothLayout.setVisibility(View.VISIBLE);
                    size.setText("-> Size: " + selectedSize);
                } else {
                    clothLayout.setVisibility(View.GONE);
                }
            } else if (pageItemEntity.getColors().isEmpty() && pageItemEntity.getSizes().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
            } else if (pageItemEntity.getColors().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                pageItemEntity.setSizeValue(selectedSize);
                clothLayout.setVisibility(View.VISIBLE);
                color.setVisibility(View.GONE);
                size.setText("-> Size: " + selectedSize);
            } else if (pageItemEntity.getSizes().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                pageItemEntity.setColorName(selectedColor);
                clothLayout.setVisibility(View.VISIBLE);
                size.setVisibility(View.GONE);
                color.setText("-> Color: " + selectedColor);
            }
            updateList();
        } else {
            // A quantity of 0 clears the selection: quantity 0, empty color and size, cloth block
            // hidden, and the host is still notified.
            clothLayout.setVisibility(View.GONE);
            pageItemEntity.setQuantity(quantity);
            pageItemEntity.setColorName("");
            pageItemEntity.setSizeValue("");
            updateList();
        }
    }

    /**
     * The controller must be the activity matching withEditAndDelete, or the cast throws
     * ClassCastException.
     */
    private void updateList() {
        if (withEditAndDelete) {
            ((PaymentForEventActivity) controller).updateAdapter(pageItemEntity);
        } else {
            ((AddCartEventActivity) controller).updateAdapter(pageItemEntity);
        }
    }
}
