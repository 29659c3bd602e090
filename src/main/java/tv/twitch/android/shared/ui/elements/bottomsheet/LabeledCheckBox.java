/*
 * Check-box-style row whose check icon is visible only while the row is selected, with a label and
 * an optional label icon. Construction only reads XML attributes into pending fields, because the
 * child views are not found until onFinishInflate. onFinishInflate then locates the children,
 * applies and clears the pending text and size, sets the label icon and syncs the check icon with
 * the selected flag.
 */
package tv.twitch.android.shared.ui.elements.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import tv.twitch.android.shared.ui.elements.R;

@Deprecated
public class LabeledCheckBox extends ConstraintLayout {
    /**
     * Label icon drawable id from android:icon; 0 means none.
     */
    private int iconResourceId;
    private ImageView mIcon;
    /**
     * Pending text size in pixels from the textSize attribute; 0 means unset, and the field is
     * reset to 0 once applied.
     */
    private float mRequestedTextSizePx;
    private TextView mTextView;
    private boolean mSelected = false;
    /**
     * Pending label text from XML, held until the text view exists and then cleared.
     */
    private CharSequence mRequestedText = null;

    private void init(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = null;
            try {
                obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.LabeledCheckBox);
                // selectable_selected is an index into the selectable array, so the selected flag
                // is read from its own TypedArray.
                TypedArray selectableAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.selectable);
                this.mSelected = selectableAttributes.getBoolean(R.styleable.selectable_selected, false);
                selectableAttributes.recycle();
                this.mRequestedText = obtainStyledAttributes.getText(R.styleable.LabeledCheckBox_text);
                // getDimension converts the dimension to pixels, matching the COMPLEX_UNIT_PX unit
                // used when the size is applied.
                this.mRequestedTextSizePx = obtainStyledAttributes.getDimension(R.styleable.LabeledCheckBox_textSize, 0.0f);
                this.iconResourceId = obtainStyledAttributes.getResourceId(R.styleable.LabeledCheckBox_android_icon, 0);
            } finally {
                if (obtainStyledAttributes != null) {
                    obtainStyledAttributes.recycle();
                }
            }
        }
    }

    /**
     * Shows the check icon with VISIBLE when selected and removes it with GONE otherwise.
     */
    private void updateState() {
        ImageView imageView = this.mIcon;
        if (imageView != null) {
            imageView.setVisibility(this.mSelected ? View.VISIBLE : View.GONE);
        }
    }

    public CharSequence getText() {
        TextView textView = this.mTextView;
        if (textView != null) {
            return textView.getText();
        }
        return null;
    }

    @Override
    public boolean isSelected() {
        return this.mSelected;
    }

    @Override // android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The default content is inflated only when XML supplied no children, so a layout that
        // declares its own children must use the same ids.
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.label_check_box_content, this);
        }
        ImageView imageView = findViewById(R.id.checkbox_label_icon);
        this.mTextView = findViewById(R.id.checkbox_label);
        this.mIcon = findViewById(R.id.checkbox_icon);
        TextView textView = this.mTextView;
        if (textView != null) {
            CharSequence charSequence = this.mRequestedText;
            if (charSequence != null) {
                textView.setText(charSequence);
                this.mRequestedText = null;
            }
            if (this.mRequestedTextSizePx != 0.0f) {
                this.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mRequestedTextSizePx);
                this.mRequestedTextSizePx = 0.0f;
            }
        }
        // A nonzero id loads the drawable into the label icon and makes it visible.
        if (this.iconResourceId != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconResourceId));
            imageView.setVisibility(View.VISIBLE);
        }
        updateState();
    }

    /**
     * Only mSelected changes; isSelected is overridden to return it, so callers read this flag.
     */
    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        updateState();
    }

    /**
     * Resolves the string resource to text and delegates to setText(CharSequence).
     */
    public void setText(int textResId) {
        setText(getContext().getResources().getText(textResId));
    }

    /**
     * Before onFinishInflate has found the text view, this call does nothing, unlike XML text,
     * which is held in mRequestedText.
     */
    public void setText(CharSequence charSequence) {
        TextView textView = this.mTextView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    public LabeledCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.iconResourceId = 0;
        this.mRequestedTextSizePx = 0.0f;
        init(attributeSet);
    }

    public LabeledCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.iconResourceId = 0;
        this.mRequestedTextSizePx = 0.0f;
        init(attributeSet);
    }
}
