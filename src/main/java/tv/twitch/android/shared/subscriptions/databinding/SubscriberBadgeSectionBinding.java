/*
 * Binds the badge-section root, a ConstraintLayout with two small title texts and three included
 * sub-layouts, each wrapped in its own binding class. bind finds the container view of each
 * include by id and at once delegates to that include's own bind, so the nested bindings are fully
 * built before this one is. Any absent view ends the labeled block, and a NullPointerException
 * names the id last tried.
 */
package tv.twitch.android.shared.subscriptions.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.ui.elements.R;

public final class SubscriberBadgeSectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The three nested bindings are created inside bind from their container views and are never
     * null on a built instance.
     */
    public final SubscriberBadgeSectionNotSubbedBgBinding background;

    public final SubscriberBadgeSectionNotSubbedNoBgBinding noBackground;

    public final SubscriberBadgeSectionBadgeProgressBinding progress;

    public final TitleSmall titleTextDefault;

    public final TitleSmall titleTextOverlay;

    private SubscriberBadgeSectionBinding(ConstraintLayout rootView,
                                          SubscriberBadgeSectionNotSubbedBgBinding background,
                                          SubscriberBadgeSectionNotSubbedNoBgBinding noBackground, SubscriberBadgeSectionBadgeProgressBinding progress,
                                          TitleSmall titleTextDefault, TitleSmall titleTextOverlay) {
        this.rootView = rootView;
        this.background = background;
        this.noBackground = noBackground;
        this.progress = progress;
        this.titleTextDefault = titleTextDefault;
        this.titleTextOverlay = titleTextOverlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Outer lookups and nested binds alternate in the order background, no_background, progress,
     * then the two titles. A failure anywhere stops the remaining steps.
     */
    public static SubscriberBadgeSectionBinding bind(View rootView) {
        int id;
        missingId: {
            // This id comes from the ui-elements R class imported above, while every later id is
            // qualified with the subscriptions R class.
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            // The nested bind runs immediately. A view missing inside the include makes it throw
            // with the nested id's name, before the remaining outer lookups are tried.
            SubscriberBadgeSectionNotSubbedBgBinding binding_background = SubscriberBadgeSectionNotSubbedBgBinding.bind(background);

            id = tv.twitch.android.shared.subscriptions.R.id.no_background;
            View noBackground = ViewBindings.findChildViewById(rootView, id);
            if (noBackground == null) {
                break missingId;
            }
            SubscriberBadgeSectionNotSubbedNoBgBinding binding_noBackground = SubscriberBadgeSectionNotSubbedNoBgBinding.bind(noBackground);

            // The progress include is bound as a SubscriberBadgeSectionBadgeProgressBinding, whose
            // own bind needs its progress bar and both badges present.
            id = tv.twitch.android.shared.subscriptions.R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            SubscriberBadgeSectionBadgeProgressBinding binding_progress = SubscriberBadgeSectionBadgeProgressBinding.bind(progress);

            id = tv.twitch.android.shared.subscriptions.R.id.title_text_default;
            TitleSmall titleTextDefault = (TitleSmall) ViewBindings.findChildViewById(rootView, id);
            if (titleTextDefault == null) {
                break missingId;
            }

            // The two titles are found only after all three includes bound successfully.
            id = tv.twitch.android.shared.subscriptions.R.id.title_text_overlay;
            TitleSmall titleTextOverlay = (TitleSmall) ViewBindings.findChildViewById(rootView, id);
            if (titleTextOverlay == null) {
                break missingId;
            }

            // Arguments follow the constructor order: root, the three nested bindings, then the
            // default and overlay titles.
            return new SubscriberBadgeSectionBinding((ConstraintLayout) rootView, binding_background,
                    binding_noBackground, binding_progress, titleTextDefault, titleTextOverlay);
        }
        // Covers only this level's own lookups. Failures inside a nested bind throw from that
        // class with its own message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
