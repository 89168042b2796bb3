/*
 * Compound input field on a relative layout that inflates a text field, a left icon and a right
 * status icon and configures them from the LogIn styleable attributes. Attribute values are
 * gathered into locals, the array is recycled, and the setters then apply them, so code calling
 * the setters afterwards overrides the XML. The right image is shared by setIcon and setError, and
 * getLayout exposes the inflated inner container.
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
import android.widget.RelativeLayout;

import com.solridor.android.components.ImageView;
import com.solridor.studentapp.R;

public class StyleInput extends RelativeLayout {

    EditText editText;
    IconView leftImg;
    ImageView rightImg;
    RelativeLayout layout;

    /**
     * Null attributes make a code-created field skip all attribute handling, leaving the inflated
     * layout's defaults.
     */
    public StyleInput(Context context) {
        this(context, null);
    }

    public StyleInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_styleinput, this);
        this.editText = findViewById(R.id.edit_text);
        this.leftImg = findViewById(R.id.image_view);
        this.rightImg = findViewById(R.id.error_image_view);
        this.layout = findViewById(R.id.layout);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LogIn, 0, 0);
            Drawable leftIcon = null;
            Drawable rightIcon = null;
            String hint = "", inputType = "";
            // Remains 0 if an exception is thrown before the max-length attribute is read, in
            // which case the filter accepts no characters.
            int maxLength = 0;

            try {
                // inputExtra is read but its value is not used
                a.getString(R.styleable.LogIn_inputExtra);
                leftIcon = a.getDrawable(R.styleable.LogIn_inputLeftIcon);
                rightIcon = a.getDrawable(R.styleable.LogIn_inputRightIcon);
                // Defaults to 50 characters when the attribute is absent.
                maxLength = a.getInt(R.styleable.LogIn_inputMaxLength, 50);
                hint = a.getString(R.styleable.LogIn_inputHint);
                // A missing attribute keeps the empty type, which setInputType leaves unchanged.
                if (a.hasValue(R.styleable.LogIn_inputKind)) inputType = a.getString(R.styleable.LogIn_inputKind);
            } catch (Exception e) {
                Log.e("StyleInput", "There was an error loading attributes.");
            } finally {
                a.recycle();
                setImage(leftIcon);
                setHint(hint);
                setIcon(rightIcon);
                setMaxLength(maxLength);
                setInputType(inputType);
            }
        }
    }

    public void setText(String str) {
        editText.setText(str);
    }

    /**
     * Replaces the text field's whole filter list with one length filter; with maxLength 50,
     * anything beyond 50 characters is cut off.
     */
    private void setMaxLength(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(fArray);
    }

    /**
     * Unrecognised strings match no case and leave the field's input type as it was; email also
     * turns off suggestions and name capitalises sentences.
     */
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
     * Null hides the left icon; a drawable replaces the image but does not make a hidden icon
     * visible again.
     */
    public void setImage(Drawable img) {

        if (img == null)
            leftImg.setVisibility(GONE);
        else
            leftImg.setImageDrawable(img);

    }

    /**
     * Forces the right image visible and shows the red error for true or the green check for
     * false, overwriting any icon set through setIcon.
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
     * Only the stored reference changes; the inflated field remains on screen while later setter
     * calls go to the new object.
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

    public RelativeLayout getLayout() {
        return layout;
    }

    /**
     * Like the other setters, this replaces the reference without altering the view hierarchy.
     */
    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
    }
}
