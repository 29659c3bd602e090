/*
 * Holds typed references to the views of the beta_notice_layout layout: a button, a small body
 * text, a large title, a pill and the ConstraintLayout root. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks up each required child by id in a fixed order and builds the holder only when all four are
 * found. Otherwise it throws an exception naming the first id it could not find.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.Pill;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.feature.gueststar.R;

public final class BetaNoticeLayoutBinding implements ViewBinding {
    public final Button betaNoticeButton;
    public final BodySmall betaNoticeDescription;
    public final TitleLarge betaNoticeTitle;
    /**
     * Set to the same ConstraintLayout object as rootView, so both fields refer to one view.
     */
    public final ConstraintLayout guestStarBetaNotice;
    public final Pill guestStarBetaPill;
    private final ConstraintLayout rootView;

    private BetaNoticeLayoutBinding(ConstraintLayout rootView, Button betaNoticeButton, BodySmall betaNoticeDescription, TitleLarge betaNoticeTitle, ConstraintLayout guestStarBetaNotice, Pill guestStarBetaPill) {
        this.rootView = rootView;
        this.betaNoticeButton = betaNoticeButton;
        this.betaNoticeDescription = betaNoticeDescription;
        this.betaNoticeTitle = betaNoticeTitle;
        this.guestStarBetaNotice = guestStarBetaNotice;
        this.guestStarBetaPill = guestStarBetaPill;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is left
     * unattached.
     */
    public static BetaNoticeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BetaNoticeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater never attaches the view. The parent is still used
        // for layout parameters, and attaching is done by hand below. Passing true for
        // attachToParent with a null parent fails at addView.
        View inflate = inflater.inflate(R.layout.beta_notice_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static BetaNoticeLayoutBinding bind(View rootView) {
        // id is updated before each lookup so that, if a lookup returns null, the message names
        // that id. For example, a layout with the button and description but no title fails naming
        // beta_notice_title.
        int id = R.id.beta_notice_button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.beta_notice_description;
            BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(rootView, id);
            if (bodySmall != null) {
                id = R.id.beta_notice_title;
                TitleLarge titleLarge = (TitleLarge) ViewBindings.findChildViewById(rootView, id);
                if (titleLarge != null) {
                    // The root layout doubles as the beta notice container
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    id = R.id.guest_star_beta_pill;
                    Pill pill = (Pill) ViewBindings.findChildViewById(rootView, id);
                    if (pill != null) {
                        return new BetaNoticeLayoutBinding(constraintLayout, button, bodySmall, titleLarge, constraintLayout, pill);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. A child or root of the wrong type fails
        // earlier, as a ClassCastException from the casts.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
