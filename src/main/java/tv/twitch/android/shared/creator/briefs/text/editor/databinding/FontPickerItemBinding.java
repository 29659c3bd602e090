/*
 * Binds one font picker item: bind looks up the selectable_font TextView and two ImageViews under
 * a ConstraintLayout root and returns them as a binding. No inflate method is offered, so callers
 * pass an already inflated item view.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.text.editor.R;

public final class FontPickerItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView selectableFont;
    public final ImageView selectableFontContainer;
    public final ImageView selectedIndicator;

    private FontPickerItemBinding(ConstraintLayout rootView, TextView selectableFont, ImageView selectableFontContainer, ImageView selectedIndicator) {
        this.rootView = rootView;
        this.selectableFont = selectableFont;
        this.selectableFontContainer = selectableFontContainer;
        this.selectedIndicator = selectedIndicator;
    }

    public static FontPickerItemBinding bind(View view) {
        // Lookups run selectable_font, then selectable_font_container, then selected_indicator,
        // and id tracks the current one so the exception reports the first missing view. For
        // example, a layout lacking only selected_indicator fails with that id's resource name.
        int id = R.id.selectable_font;
        TextView selectableFont = (TextView) ViewBindings.findChildViewById(view, id);
        if (selectableFont != null) {
            id = R.id.selectable_font_container;
            ImageView selectableFontContainer = (ImageView) ViewBindings.findChildViewById(view, id);
            if (selectableFontContainer != null) {
                id = R.id.selected_indicator;
                ImageView selectedIndicator = (ImageView) ViewBindings.findChildViewById(view, id);
                if (selectedIndicator != null) {
                    // The view itself becomes the root and must be a ConstraintLayout, otherwise
                    // this cast throws ClassCastException.
                    return new FontPickerItemBinding((ConstraintLayout) view, selectableFont, selectableFontContainer, selectedIndicator);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
