/*
 * Binds one color picker item layout: bind checks its three ImageViews in turn and wraps them with
 * the ConstraintLayout root, and getRoot returns that root. This class has no inflate method, so
 * callers inflate the item view themselves and pass it to bind.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.text.editor.R;

public final class ColorPickerItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView selectableColor;
    public final ImageView selectableColorBorder;
    public final ImageView selectedIndicator;

    private ColorPickerItemBinding(ConstraintLayout rootView, ImageView selectableColor, ImageView selectableColorBorder, ImageView selectedIndicator) {
        this.rootView = rootView;
        this.selectableColor = selectableColor;
        this.selectableColorBorder = selectableColorBorder;
        this.selectedIndicator = selectedIndicator;
    }

    public static ColorPickerItemBinding bind(View view) {
        // id is reassigned before each lookup, so when one fails it still holds that view's id and
        // the exception below names exactly the missing child. For example, if only
        // selectable_color_border is absent, the message ends with its resource name.
        int id = R.id.selectable_color;
        ImageView selectableColor = (ImageView) ViewBindings.findChildViewById(view, id);
        if (selectableColor != null) {
            id = R.id.selectable_color_border;
            ImageView selectableColorBorder = (ImageView) ViewBindings.findChildViewById(view, id);
            if (selectableColorBorder != null) {
                id = R.id.selected_indicator;
                ImageView selectedIndicator = (ImageView) ViewBindings.findChildViewById(view, id);
                if (selectedIndicator != null) {
                    // The root cast throws ClassCastException if the view passed in is not a
                    // ConstraintLayout.
                    return new ColorPickerItemBinding((ConstraintLayout) view, selectableColor, selectableColorBorder, selectedIndicator);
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
