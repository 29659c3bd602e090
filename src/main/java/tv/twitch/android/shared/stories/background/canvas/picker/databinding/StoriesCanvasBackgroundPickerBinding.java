/*
 * Turns the picker layout into a typed holder of its root and four child views. Either inflate
 * overload builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each required child by id in a fixed order and returns a
 * binding holding all of them, or throws naming the first id it could not find. The fields are set
 * once in the private constructor, so a binding can only come from bind.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.stories.background.canvas.picker.R;

public final class StoriesCanvasBackgroundPickerBinding implements ViewBinding {
    public final FrameLayout backgroundOptionsContainer;
    public final AppCompatImageView dismissButton;
    public final LinearLayout headerContainer;
    public final TitleDefault headerTitle;
    private final ConstraintLayout rootView;

    private StoriesCanvasBackgroundPickerBinding(ConstraintLayout rootView, FrameLayout backgroundOptionsContainer, AppCompatImageView dismissButton, LinearLayout headerContainer, TitleDefault headerTitle) {
        this.rootView = rootView;
        this.backgroundOptionsContainer = backgroundOptionsContainer;
        this.dismissButton = dismissButton;
        this.headerContainer = headerContainer;
        this.headerTitle = headerTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until something adds it to one.
     */
    public static StoriesCanvasBackgroundPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build fitting layout params; attaching is
     * always done here with addView instead. When attachToParent is true, parent must not be null,
     * or addView throws.
     */
    public static StoriesCanvasBackgroundPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stories_canvas_background_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoriesCanvasBackgroundPickerBinding bind(View rootView) {
        int missingId;
        // Lookups nest in the order options container, dismiss button, header container, title.
        // The first null stops the chain, so only that id is reported even if later views are also
        // missing.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.background_options_container);
        if (frameLayout != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.dismiss_button);
            if (appCompatImageView != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header_container);
                if (linearLayout != null) {
                    TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(rootView, R.id.header_title);
                    if (titleDefault != null) {
                        // The root is cast to ConstraintLayout, so binding a view of any other
                        // type throws ClassCastException.
                        return new StoriesCanvasBackgroundPickerBinding((ConstraintLayout) rootView, frameLayout, appCompatImageView, linearLayout, titleDefault);
                    }
                    missingId = R.id.header_title;
                } else {
                    missingId = R.id.header_container;
                }
            } else {
                missingId = R.id.dismiss_button;
            }
        } else {
            missingId = R.id.background_options_container;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
