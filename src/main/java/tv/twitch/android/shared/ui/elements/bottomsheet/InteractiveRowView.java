/*
 * Selectable row view that inflates a configurable layout into itself to show a title,
 * description, icon, selected-state icon, loading indicator and separator. The constructors call
 * init, which collects XML attributes into a map keyed by styleable index; inflateAndInitChildren
 * then inflates the layout, finds the children and applies the map. Setters record a value in a
 * field or child view and then call updateState, which recomputes visibility, icon image and
 * typeface from those values.
 */
package tv.twitch.android.shared.ui.elements.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;


public class InteractiveRowView extends FrameLayout {
    /**
     * Layout inflated when no layoutResourceId is supplied, including when there are no XML
     * attributes at all.
     */
    private static final int DefaultXmlResourceId = tv.twitch.android.shared.ui.elements.R.layout.interactive_row;
    /**
     * Color resource used as the icon tint; the iconColor attribute can replace it, and setEnabled
     * restores it after showing the disabled tint.
     */
    private int colorResource = tv.twitch.android.core.resources.R.color.icon_clickable;
    protected TextView mDescriptionTextView;
    protected ImageView mIcon;
    protected ProgressBar mLoadingIndicator;
    protected ImageView mSelectedIcon;
    protected View mSeparator;
    protected TextView mTitleTextView;
    /**
     * Selected flag read by updateState and returned by the overridden isSelected.
     */
    private boolean mSelected;
    /**
     * Resource ids for the normal icon and for the icon shown while the alternate flag is set.
     */
    private int mDefaultIconResId;
    private int mAlternateIconResId;
    private boolean mIsAlternateIcon = false;

    public InteractiveRowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    /**
     * True only when neither icon id is -1, the value init stores when an icon attribute is
     * absent; otherwise updateState leaves the icon image alone.
     */
    private boolean hasValidDefaultAndAlternateIcons() {
        return mDefaultIconResId != -1 && mAlternateIconResId != -1;
    }

    /**
     * Builds the children and applies the attributes gathered by init; when attribMap is null,
     * only the default layout is inflated and the state is refreshed.
     */
    private void inflateAndInitChildren(HashMap<Integer, Object> attribMap) {
        int layoutResId = DefaultXmlResourceId;
        if (attribMap != null && attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_layoutResourceId)) {
            layoutResId = (int) attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_layoutResourceId);
        }

        // Inflating with this view as root attaches the layout's views to the row, so the lookups
        // below search the inflated content and return null for ids the layout lacks.
        View rowView = inflate(getContext(), layoutResId, this);
        mTitleTextView = rowView.findViewById(tv.twitch.android.shared.ui.elements.R.id.title_text_view);
        mDescriptionTextView = rowView.findViewById(tv.twitch.android.shared.ui.elements.R.id.description_text_view);
        mIcon = rowView.findViewById(tv.twitch.android.shared.ui.elements.R.id.icon);
        mSelectedIcon = rowView.findViewById(tv.twitch.android.shared.ui.elements.R.id.selected_icon);
        mLoadingIndicator = rowView.findViewById(tv.twitch.android.shared.ui.elements.R.id.progress_indicator);
        mSeparator = rowView.findViewById(tv.twitch.android.shared.ui.elements.R.id.separator);

        if (attribMap != null) {
            if (attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_title)) {
                CharSequence title = (CharSequence) attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_title);
                setTitle(title);
            }

            if (attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_description)) {
                CharSequence description = (CharSequence) attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_description);
                setDescription(description);
            }

            if (mIcon != null) {
                if (attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_icon)) {
                    mDefaultIconResId = (int)attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_icon);
                    if (mDefaultIconResId != -1) {
                        mIcon.setImageResource(mDefaultIconResId);
                    }
                } else {
                    mIcon.setVisibility(View.GONE);
                }
                if (attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_alternateIcon)) {
                    mAlternateIconResId = (int)attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_alternateIcon);
                }
                if (attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_iconColor)) {
                    colorResource = (int)attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_iconColor);
                }
                mIcon.setColorFilter(ContextCompat.getColor(getContext(), colorResource));
            }

            // A selected icon id of -1 means the attribute was absent, so the layout's own image
            // is kept.
            if (mSelectedIcon != null && attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_selectedIcon)) {
                int selectedIconResId = (int)attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_selectedIcon);
                if (selectedIconResId != -1) {
                    mSelectedIcon.setImageResource(selectedIconResId);
                }
            }

            if (mSeparator != null && attribMap.containsKey(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_hideSeparator)) {
                boolean hideSeparator = (boolean) attribMap.get(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_hideSeparator);
                mSeparator.setVisibility(hideSeparator ? View.GONE : View.VISIBLE);
            }
        }
        // Runs last so that visibility reflects the texts, icons and selected flag just applied;
        // for example, a row with no title text ends with its title view GONE.
        updateState();
    }

    /**
     * Reads the selected flag from the selectable attributes, then every InteractiveRowView
     * attribute into a map, using -1 for missing icons, false for booleans, and the default layout
     * and tint otherwise.
     */
    private void init(AttributeSet attributeSet) {
        HashMap<Integer, Object> attribMap = null;
        try {
            if (attributeSet != null) {
                TypedArray a = getContext().obtainStyledAttributes(attributeSet, tv.twitch.android.shared.ui.elements.R.styleable.selectable);
                if (a != null) {
                    mSelected = a.getBoolean(tv.twitch.android.shared.ui.elements.R.styleable.selectable_selected, false);
                    a.recycle();
                }
                a = getContext().obtainStyledAttributes(attributeSet, tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView);
                if (a != null) {
                    attribMap = new HashMap<>();
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_title, a.getText(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_title));
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_description, a.getText(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_description));
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_icon, a.getResourceId(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_android_icon, -1));
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_selectedIcon, a.getResourceId(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_selectedIcon, -1));
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_alternateIcon, a.getResourceId(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_alternateIcon, -1));
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_layoutResourceId, a.getResourceId(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_layoutResourceId, tv.twitch.android.shared.ui.elements.R.layout.interactive_row));
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_hideSeparator, a.getBoolean(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_hideSeparator, false));
                    attribMap.put(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_iconColor, a.getResourceId(tv.twitch.android.shared.ui.elements.R.styleable.InteractiveRowView_iconColor, tv.twitch.android.core.resources.R.color.icon_clickable));
                    a.recycle();
                }
            }
        } catch (Exception e) {
            // Failures while reading attributes are only printed; the row is still inflated with
            // whatever map was built, which may be null or partly filled.
            e.printStackTrace();
        }

        inflateAndInitChildren(attribMap);
    }

    /**
     * Selected shows the selected icon and hides the main icon with GONE; unselected makes the
     * selected icon INVISIBLE, which keeps its space, and shows the main icon.
     */
    private void updateState() {
        if (mSelectedIcon != null) {
            mSelectedIcon.setVisibility(mSelected ? View.VISIBLE : View.INVISIBLE);
        }

        if (mIcon != null) {
            mIcon.setVisibility(mSelected ? View.GONE : View.VISIBLE);
            // When both icons are known, mIsAlternateIcon picks the one shown; for example,
            // setIsShowingAlternateIcon(true) switches the image to mAlternateIconResId on this
            // pass.
            if (hasValidDefaultAndAlternateIcons()) {
                int iconResId = mIsAlternateIcon ? mAlternateIconResId : mDefaultIconResId;
                mIcon.setImageResource(iconResId);
            }
        }

        if (mTitleTextView != null) {
            // Null or empty text hides its view with GONE so it takes no space; the title is also
            // bold while the row is selected.
            mTitleTextView.setVisibility(TextUtils.isEmpty(mTitleTextView.getText()) ? View.GONE : View.VISIBLE);
            mTitleTextView.setTypeface(mSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        if (mDescriptionTextView != null){
            mDescriptionTextView.setVisibility(TextUtils.isEmpty(mDescriptionTextView.getText()) ? View.GONE : View.VISIBLE);
        }

    }

    public InteractiveRowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet);
    }

    public CharSequence getDescription() {
        if (mDescriptionTextView != null) {
            return mDescriptionTextView.getText();
        }

        return null;
    }

    public CharSequence getTitle() {
        if (mTitleTextView != null) {
            return mTitleTextView.getText();
        }

        return null;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Refreshes state so the description view appears or disappears with its text; does nothing
     * when the layout has no description view.
     */
    public void setDescription(CharSequence description) {
        if (mDescriptionTextView != null) {
            mDescriptionTextView.setText(description);
            updateState();
        }
    }

    /**
     * A disabled row is drawn at 30 percent opacity with the disabled icon tint; enabling it
     * restores full opacity and the colorResource tint.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.3f);
        if (mIcon != null) {
            if (enabled) {
                mIcon.setColorFilter(ContextCompat.getColor(getContext(), colorResource));
            } else {
                mIcon.setColorFilter(ContextCompat.getColor(getContext(), tv.twitch.android.core.resources.R.color.disabled_icon));
            }
        }
    }

    /**
     * Has a visible effect only when both icon ids are valid, and the icon is hidden anyway while
     * the row is selected.
     */
    public void setIsShowingAlternateIcon(boolean isAlternate) {
        mIsAlternateIcon = isAlternate;
        updateState();
    }

    /**
     * Unlike the other setters, this does not call updateState, and it does nothing when the
     * layout lacks a progress bar.
     */
    public void setLoadingIndicatorVisible(boolean visible) {
        if (mLoadingIndicator == null) {
            return;
        }
        mLoadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates both View's own selected state and mSelected, which isSelected returns, then
     * refreshes the icons and the title typeface.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mSelected = selected;
        updateState();
    }

    /**
     * Sets the text and refreshes state, so an empty title hides the title view; does nothing when
     * there is no title view.
     */
    public void setTitle(CharSequence title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
            updateState();
        }
    }
}
