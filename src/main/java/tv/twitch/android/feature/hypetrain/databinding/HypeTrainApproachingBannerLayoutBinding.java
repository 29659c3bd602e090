/*
 * Wraps the approaching banner layout so callers get its children through typed fields instead of
 * repeated id lookups. Either inflate method inflates the layout detached, may attach it to a
 * parent, and then passes the root to bind. bind looks up each required child in a fixed order and
 * builds the binding only if every child is present. The check_circles child is bound in turn by
 * HypeTrainApproachingEventsBinding, so its inner views are reached through checkCircles. A
 * missing child ends bind with a NullPointerException that names its id.
 */
package tv.twitch.android.feature.hypetrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.feature.hypetrain.R;
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget;

public final class HypeTrainApproachingBannerLayoutBinding implements ViewBinding {
    /**
     * A nested binding, not a view; the included view itself is checkCircles.getRoot().
     */
    public final HypeTrainApproachingEventsBinding checkCircles;
    public final CountdownProgressBarWidget countdownProgress;
    /**
     * Exposed only through getRoot; it is the same view object passed to bind.
     */
    private final ConstraintLayout rootView;
    public final ImageView subscribeButton;
    public final BodySmall subtitle;
    public final TitleDefault title;

    /**
     * Private, so bind is the only way to create an instance, and bind calls this only after every
     * lookup returned non-null.
     */
    private HypeTrainApproachingBannerLayoutBinding(ConstraintLayout constraintLayout, HypeTrainApproachingEventsBinding hypeTrainApproachingEventsBinding, CountdownProgressBarWidget countdownProgressBarWidget, ImageView imageView, BodySmall bodySmall, TitleDefault titleDefault) {
        this.rootView = constraintLayout;
        this.checkCircles = hypeTrainApproachingEventsBinding;
        this.countdownProgress = countdownProgressBarWidget;
        this.subscribeButton = imageView;
        this.subtitle = bodySmall;
        this.title = titleDefault;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a parent and is left unattached for
     * the caller to add.
     */
    public static HypeTrainApproachingBannerLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so viewGroup only supplies layout params; the view
     * is added afterwards when z is true. With z true and a null viewGroup, addView throws a
     * NullPointerException. The view is added before bind runs, so if bind throws, it stays
     * attached.
     */
    public static HypeTrainApproachingBannerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.hype_train_approaching_banner_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Works on an already inflated view whose root must be a ConstraintLayout; any other root type
     * fails with ClassCastException when the binding is built. Each found child is cast to its
     * field type, and a view of another type throws ClassCastException instead of the
     * NullPointerException below.
     */
    public static HypeTrainApproachingBannerLayoutBinding bind(View view) {
        // i is reassigned before each lookup, so when the throw is reached it holds the first id
        // that was not found.
        int i = R.id.check_circles;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            // This nested bind throws its own exception, naming an inner id such as
            // check_circle_2, before countdown_progress is ever checked.
            HypeTrainApproachingEventsBinding bind = HypeTrainApproachingEventsBinding.bind(findChildViewById);
            i = R.id.countdown_progress;
            CountdownProgressBarWidget countdownProgressBarWidget = (CountdownProgressBarWidget) ViewBindings.findChildViewById(view, i);
            if (countdownProgressBarWidget != null) {
                i = R.id.subscribe_button;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.subtitle;
                    BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, i);
                    if (bodySmall != null) {
                        i = R.id.title;
                        TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(view, i);
                        if (titleDefault != null) {
                            return new HypeTrainApproachingBannerLayoutBinding((ConstraintLayout) view, bind, countdownProgressBarWidget, imageView, bodySmall, titleDefault);
                        }
                    }
                }
            }
        }
        // Message example: if check_circles and countdown_progress exist but subscribe_button does
        // not, i still holds R.id.subscribe_button and the message ends with id/subscribe_button.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
