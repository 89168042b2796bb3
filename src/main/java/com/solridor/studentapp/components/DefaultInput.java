/*
 * Compound input field that inflates a fixed layout holding a text field, a left icon, a right
 * status icon and a separator line, then configures them from attributes of the LogIn styleable.
 * The constructor reads each attribute into a local default, recycles the attribute array, and
 * then pushes the values through the setters, so setters called later from code override the XML.
 * setError and setIcon both drive the right-hand image, and whichever runs last decides what it
 * shows.
 */
package com.solridor.studentapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.solridor.android.components.ImageView;
import com.solridor.studentapp.R;

public class DefaultInput extends LinearLayout {

    EditText editText;
    IconView leftImg;
    ImageView rightImg;
    View seperator;

    /**
     * Passes null attributes, so a field created in code skips the attribute block and keeps the
     * inflated layout's defaults.
     */
    public DefaultInput(Context context) {
        this(context, null);
    }

    public DefaultInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come before the lookups, because each findViewById
        // searches the children added here.
        inflate(context, R.layout.layout_default_input, this);
        this.editText = findViewById(R.id.edit_text);
        this.leftImg = findViewById(R.id.image_view);
        this.rightImg = findViewById(R.id.error_image_view);
        this.seperator = findViewById(R.id.separator);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LogIn, 0, 0);
            boolean seperatorView = false;
            boolean isSingleLine = true;
            Drawable leftIcon = null;
            Drawable rightIcon = null;
            String hint = "", inputType = "";
            // Stays 0 if reading throws before the max-length attribute, and a zero-length filter
            // then rejects every typed character.
            int maxLength = 0;
            try {
                // inputExtra is read but its value is not used
                a.getString(R.styleable.LogIn_inputExtra);
                leftIcon = a.getDrawable(R.styleable.LogIn_inputLeftIcon);
                // Without the attribute the limit is 50, so a 51st character is cut off by the
                // length filter.
                maxLength = a.getInt(R.styleable.LogIn_inputMaxLength, 50);
                rightIcon = a.getDrawable(R.styleable.LogIn_inputRightIcon);
                hint = a.getString(R.styleable.LogIn_inputHint);
                // A missing inputType attribute keeps the empty type, which setInputType leaves
                // unchanged.
                if (a.hasValue(R.styleable.LogIn_inputKind)) inputType = a.getString(R.styleable.LogIn_inputKind);
                seperatorView = a.getBoolean(R.styleable.LogIn_inputShowSeparator, true);
                isSingleLine = a.getBoolean(R.styleable.LogIn_inputSingleLine, true);
            } catch (Exception e) {
                Log.e("StyleInput", "There was an error loading attributes.");
            } finally {
                a.recycle();
                setImage(leftIcon);
                setHint(hint);
                setIcon(rightIcon);
                setInputType(inputType);
                setMaxLength(maxLength);
                // Called after setInputType, so a multi-line field replaces any email, password,
                // phone or name type with plain multi-line text.
                setMaxLine(isSingleLine);
                setSeparatorView(seperatorView);
                if (!seperatorView)
                    seperator.setVisibility(INVISIBLE);
            }
        }
    }

    public void setSeparatorView(boolean bool) {
        if (bool)
            seperator.setVisibility(VISIBLE);
        else
            seperator.setVisibility(INVISIBLE);
    }

    private void setMaxLine(boolean isSingleLine) {

        if (!isSingleLine) {
            editText.setSingleLine(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Keeps the keyboard from turning the return key into an editor action such as done or
            // next.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        }

    }


    /**
     * Replaces every filter on the text field with a single length filter, so any earlier filter
     * is dropped.
     */
    private void setMaxLength(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(fArray);
    }

    public void setText(String str) {
        editText.setText(str);
    }

    public void setInputType(String type) {
        switch (type) {
            case "email":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case "password":
                // The typeface is kept and reapplied, because a password type switches the font
                // to monospace.
                Typeface typeface = editText.getTypeface();
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTypeface(typeface);
                break;
            case "phone":
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case "name":
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public void setIcon(Drawable img) {
        if (img == null)
            rightImg.setVisibility(GONE);
        else {
            rightImg.setVisibility(VISIBLE);
            rightImg.setImageDrawable(img);
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Hides the left icon when given null; a non-null drawable replaces the image but leaves
     * visibility as it is.
     */
    public void setImage(Drawable img) {

        if (img == null)
            leftImg.setVisibility(GONE);
        else
            leftImg.setImageDrawable(img);

    }

    /**
     * True shows the red error mark, false the green check; either way the right image becomes
     * visible and any icon from setIcon is replaced.
     */
    public void setError(boolean bool) {
        rightImg.setVisibility(VISIBLE);
        if (bool)
            rightImg.setImageResource(R.drawable.red_error);
        else
            rightImg.setImageResource(R.drawable.green_checked);
    }


    public EditText getEditText() {
        return editText;
    }

    /**
     * Swaps only the stored reference; the inflated field stays in the layout, while setText,
     * setHint and the other setters act on the new object.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(IconView leftImg) {
        this.leftImg = leftImg;
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public void setRightImg(ImageView rightImg) {
        this.rightImg = rightImg;
    }
}
