/*
 * Wraps an inflated view whose root is itself a Callout, and exposes that one Callout both as the
 * root and as the djProgramCallout field.
 */
package tv.twitch.android.shared.dj.viewer.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.core.ui.kit.patterns.Callout;

public final class LayoutDjCategoryCalloutBinding implements ViewBinding {
    public final Callout djProgramCallout;
    private final Callout rootView;

    private LayoutDjCategoryCalloutBinding(Callout rootView, Callout djProgramCallout) {
        this.rootView = rootView;
        this.djProgramCallout = djProgramCallout;
    }

    /**
     * Casts the given view directly and does no child lookup. A view that is not a Callout throws
     * ClassCastException, and null throws NullPointerException with the message rootView.
     */
    public static LayoutDjCategoryCalloutBinding bind(View view) {
        if (view != null) {
            Callout callout = (Callout) view;
            return new LayoutDjCategoryCalloutBinding(callout, callout);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public Callout getRoot() {
        return this.rootView;
    }
}
