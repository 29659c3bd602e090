/*
 * Wraps a ConstraintLayout holding a progress bar and two badges, each made of a Group, a network
 * image and a footnote text, and exposes these seven children as typed public fields. bind is the
 * only factory. It looks each child up beneath the given root in a fixed order, stops at the first
 * one that is absent and throws a NullPointerException naming it; otherwise it hands all seven to
 * the private constructor. SubscriberBadgeSectionBinding builds an instance by calling bind on its
 * child with id progress.
 */
package tv.twitch.android.shared.subscriptions.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.shared.subscriptions.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class SubscriberBadgeSectionBadgeProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar badgeProgressBar;

    /**
     * A constraint-layout Group, which applies its visibility to the views it references, so this
     * field can show or hide the first badge as a unit.
     */
    public final Group firstBadge;

    public final NetworkImageWidget firstBadgeImage;

    public final Footnote firstBadgeText;

    /**
     * Counterpart of firstBadge for the second badge, paired with secondBadgeImage and
     * secondBadgeText.
     */
    public final Group secondBadge;

    public final NetworkImageWidget secondBadgeImage;

    public final Footnote secondBadgeText;

    private SubscriberBadgeSectionBadgeProgressBinding(ConstraintLayout rootView, ProgressBar badgeProgressBar,
                                                       Group firstBadge, NetworkImageWidget firstBadgeImage, Footnote firstBadgeText, Group secondBadge,
                                                       NetworkImageWidget secondBadgeImage, Footnote secondBadgeText) {
        this.rootView = rootView;
        this.badgeProgressBar = badgeProgressBar;
        this.firstBadge = firstBadge;
        this.firstBadgeImage = firstBadgeImage;
        this.firstBadgeText = firstBadgeText;
        this.secondBadge = secondBadge;
        this.secondBadgeImage = secondBadgeImage;
        this.secondBadgeText = secondBadgeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup stores its id in id first, so the break that follows a null result leaves the
     * failing id in place for the message below. The casts assume the layout declares these exact
     * view types; a child of a different type throws ClassCastException instead of the
     * missing-view exception.
     */
    public static SubscriberBadgeSectionBadgeProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.badge_progress_bar;
            ProgressBar badgeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (badgeProgressBar == null) {
                break missingId;
            }

            id = R.id.first_badge;
            Group firstBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (firstBadge == null) {
                break missingId;
            }

            id = R.id.first_badge_image;
            NetworkImageWidget firstBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeImage == null) {
                break missingId;
            }

            id = R.id.first_badge_text;
            Footnote firstBadgeText = (Footnote) ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeText == null) {
                break missingId;
            }

            // The second badge's views are checked only after every first-badge view was found. If
            // views of both badges are missing, the message therefore names a first-badge id.
            id = R.id.second_badge;
            Group secondBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (secondBadge == null) {
                break missingId;
            }

            id = R.id.second_badge_image;
            NetworkImageWidget secondBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeImage == null) {
                break missingId;
            }

            id = R.id.second_badge_text;
            Footnote secondBadgeText = (Footnote) ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The root is cast to ConstraintLayout,
            // and the arguments follow the constructor's parameter order.
            return new SubscriberBadgeSectionBadgeProgressBinding((ConstraintLayout) rootView, badgeProgressBar,
                    firstBadge, firstBadgeImage, firstBadgeText, secondBadge, secondBadgeImage,
                    secondBadgeText);
        }
        // Reached only through a break. id holds the lookup that returned null, and
        // getResourceName turns it into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
