/*
 * The constructor splits the colour and size lists and sets the quantity floor. onCreateView
 * inflates the layout, binds the widgets and fills the spinners through initView, then wires the
 * buttons. The minus and plus buttons change only quantity. Done reads the current spinner choices
 * through selectedOption, passes them and the quantity to the listener, and closes the dialog;
 * Cancel closes it without calling the listener.
 */
package com.solridor.studentapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a colour and a size (each offered only when its comma-separated list is not
 * empty) and a quantity for a shop item, and hands the choice to the listener on Done. When
 * opened from the payment screen (withEditAndDelete) the quantity stays at least 1, since items
 * are removed there with the row's delete button; otherwise it can go down to 0, which unselects
 * the item.
 */
public class ShirtsSelectionDialog extends DialogFragment {

    /**
     * Receives the chosen colour and size ("" when not offered) and the quantity.
     */
    public interface IShirtSelectionListener {
        void getShirtDetail(String selectedColor, String selectedSize, int quantity);
    }

    private Context context;
    private List<String> colorOptions;
    private List<String> sizeOptions;
    private IShirtSelectionListener listener;
    private int quantity;
    private int minimumQuantity;

    LinearLayout colorLayout;
    LinearLayout sizeLayout;
    Spinner colorSpinner;
    Spinner sizeSpinner;
    TextView quantityText;
    Button minus;
    Button plus;
    Button done;
    Button cancel;

    public ShirtsSelectionDialog(Context context, String colors, String sizes, IShirtSelectionListener listener,
                                 int quantity, boolean withEditAndDelete) {
        this.context = context;
        // splitOptions calls split on the string, so colors and sizes must not be null; "" gives
        // an empty list, and that row is later hidden.
        this.colorOptions = splitOptions(colors);
        this.sizeOptions = splitOptions(sizes);
        this.listener = listener;
        // The starting quantity is shown as given, even when it is below the floor; in that case
        // minus does nothing until plus raises the quantity above the floor.
        this.quantity = quantity;
        // Example with withEditAndDelete true: starting from 2, one minus gives 1 and further
        // presses change nothing; with false the quantity can go down to 0.
        this.minimumQuantity = withEditAndDelete ? 1 : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the dialog's title bar and keeps the default dialog
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shirts_selection, container, false);
        // initView has to run before setActionListeners, because the listeners are attached to the
        // buttons that initView finds.
        initView(view);
        setActionListeners();
        return view;
    }

    private void initView(View view) {
        colorLayout = (LinearLayout) view.findViewById(R.id.colorLayout);
        sizeLayout = (LinearLayout) view.findViewById(R.id.sizeLayout);
        colorSpinner = (Spinner) view.findViewById(R.id.colorSpinner);
        sizeSpinner = (Spinner) view.findViewById(R.id.sizeSpinner);
        quantityText = (TextView) view.findViewById(R.id.quantity);
        minus = (Button) view.findViewById(R.id.minus);
        plus = (Button) view.findViewById(R.id.plus);
        done = (Button) view.findViewById(R.id.done);
        cancel = (Button) view.findViewById(R.id.cancel);

        // A spinner is filled only when its list is not empty, so a hidden row has no adapter.
        setOptions(colorLayout, colorSpinner, colorOptions);
        setOptions(sizeLayout, sizeSpinner, sizeOptions);
        quantityText.setText(String.valueOf(quantity));
    }

    private void setActionListeners() {
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check keeps quantity at or above the floor. Example: with floor 1 and
                // quantity 1, pressing minus leaves 1.
                if (quantity > minimumQuantity) {
                    quantity--;
                    quantityText.setText(String.valueOf(quantity));
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper limit; each press adds one.
                quantity++;
                quantityText.setText(String.valueOf(quantity));
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: colors "" and sizes "S, M" with M selected and quantity 3 sends "",
                // "M", 3.
                listener.getShirtDetail(selectedOption(colorSpinner, colorOptions),
                        selectedOption(sizeSpinner, sizeOptions), quantity);
                // The dialog is dismissed only after the listener has received the values.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Shows the spinner's row with the options, or hides it when there are none.
     */
    private void setOptions(LinearLayout layout, Spinner spinner, List<String> options) {
        // The row is hidden instead of showing an empty spinner the user could not choose from.
        if (options.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private String selectedOption(Spinner spinner, List<String> options) {
        // The list is checked first, so a hidden row, whose spinner has no adapter, gives ""
        // without its spinner being read.
        if (options.isEmpty() || spinner.getSelectedItem() == null) {
            return "";
        }
        return spinner.getSelectedItem().toString();
    }

    /**
     * "Red, Blue" gives [Red, Blue]; "" gives no options.
     */
    private static List<String> splitOptions(String list) {
        List<String> options = new ArrayList<>();
        // Splits only on commas, then trims each piece and drops the blank ones: " , S,,M " gives
        // [S, M].
        for (String option : list.split(",")) {
            if (!option.trim().isEmpty()) {
                options.add(option.trim());
            }
        }
        return options;
    }
}
