/*
 * Binds a subscription-status layout: a cancel Button, two Body texts, a BodySemibold title and a
 * close icon, inside a root ConstraintLayout that also fills turboConstraintLayout. inflate
 * creates the view from R.layout.turbo_subscribed_view and hands it to bind, which looks up five
 * ids in order. bind builds the holder when all are found and otherwise throws a
 * NullPointerException naming the first id that is absent.
 */
package tv.twitch.android.shared.turbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.BodySemibold;
import tv.twitch.android.shared.turbo.R;

public final class TurboSubscribedViewBinding implements ViewBinding {
    public final Button cancelButton;
    public final Body cancelOnOtherPlatform;
    /**
     * Same object as turboConstraintLayout; read it through getRoot().
     */
    private final ConstraintLayout rootView;
    public final ImageView turboCloseIcon;
    /**
     * Not looked up by id; bind fills it with the root view.
     */
    public final ConstraintLayout turboConstraintLayout;
    public final Body turboSubscriptionStatus;
    public final BodySemibold turboSubscriptionStatusTitle;

    private TurboSubscribedViewBinding(ConstraintLayout rootView, Button cancelButton, Body cancelOnOtherPlatform, ImageView turboCloseIcon, ConstraintLayout turboConstraintLayout, Body turboSubscriptionStatus, BodySemibold turboSubscriptionStatusTitle) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cancelOnOtherPlatform = cancelOnOtherPlatform;
        this.turboCloseIcon = turboCloseIcon;
        this.turboConstraintLayout = turboConstraintLayout;
        this.turboSubscriptionStatus = turboSubscriptionStatus;
        this.turboSubscriptionStatusTitle = turboSubscriptionStatusTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TurboSubscribedViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static TurboSubscribedViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView rather than by the inflater, so root is always
        // the layout's own root view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.turbo_subscribed_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TurboSubscribedViewBinding bind(View rootView) {
        // id is set before each lookup, so the error path names the lookup that failed. If
        // cancel_on_other_platform is absent, the message reports that id and no later lookup
        // runs.
        int id = R.id.cancel_button;
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.cancel_on_other_platform;
            Body cancelOnOtherPlatform = (Body) ViewBindings.findChildViewById(rootView, id);
            if (cancelOnOtherPlatform != null) {
                id = R.id.turbo_close_icon;
                ImageView turboCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (turboCloseIcon != null) {
                    // Cast after three successful lookups, so a root of another type throws
                    // ClassCastException here.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    id = R.id.turbo_subscription_status;
                    Body turboSubscriptionStatus = (Body) ViewBindings.findChildViewById(rootView, id);
                    if (turboSubscriptionStatus != null) {
                        id = R.id.turbo_subscription_status_title;
                        BodySemibold turboSubscriptionStatusTitle = (BodySemibold) ViewBindings.findChildViewById(rootView, id);
                        if (turboSubscriptionStatusTitle != null) {
                            // The cast root is passed both as the root and as
                            // turboConstraintLayout.
                            return new TurboSubscribedViewBinding(constraintLayout, cancelButton, cancelOnOtherPlatform, turboCloseIcon, constraintLayout, turboSubscriptionStatus, turboSubscriptionStatusTitle);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; converts the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
