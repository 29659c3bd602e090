/*
 * Wraps a layout whose root view is itself a Callout, and exposes that view both as the root and
 * as the public creatorCallout field. Each inflate overload passes the new view to bind, which
 * casts it and builds the binding, so the two fields always hold the same object.
 */
package tv.twitch.android.shared.creator.callout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.core.ui.kit.patterns.Callout;
import tv.twitch.android.shared.creator.callout.R;

public final class CreatorCalloutLayoutBinding implements ViewBinding {
    public final Callout creatorCallout;
    private final Callout rootView;

    /**
     * bind passes the same Callout for both arguments.
     */
    private CreatorCalloutLayoutBinding(Callout callout, Callout callout2) {
        this.rootView = callout;
        this.creatorCallout = callout2;
    }

    @Override
    public Callout getRoot() {
        return this.rootView;
    }

    public static CreatorCalloutLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated without being attached, then added to the parent only when z is true,
     * so a true z needs a non-null viewGroup.
     */
    public static CreatorCalloutLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.creator_callout_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws NullPointerException with the message rootView, and a view that is not a
     * Callout fails the cast with ClassCastException.
     */
    public static CreatorCalloutLayoutBinding bind(View view) {
        if (view != null) {
            Callout callout = (Callout) view;
            return new CreatorCalloutLayoutBinding(callout, callout);
        }
        throw new NullPointerException("rootView");
    }
}
