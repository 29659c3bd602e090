/*
 * Fills the fragment's presenter and action-bar fields, each through its own static method that
 * assigns directly with no null check. The methods share no state and may run in any order. A read
 * of a field before its method has run sees whatever value the field held before.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter;

public final class CreatorAnalyticsStreamSummaryFragment_MembersInjector {
    public static void injectCreatorModeToolbarPresenter(CreatorAnalyticsStreamSummaryFragment instance, CreatorModeToolbarPresenter creatorModeToolbarPresenter) {
        instance.creatorModeToolbarPresenter = creatorModeToolbarPresenter;
    }

    public static void injectMenuPresenter(CreatorAnalyticsStreamSummaryFragment instance, CreatorAnalyticsStreamSummaryMenuPresenter menuPresenter) {
        instance.menuPresenter = menuPresenter;
    }

    public static void injectPresenter(CreatorAnalyticsStreamSummaryFragment instance, CreatorAnalyticsStreamSummaryPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The parameter has an interface type, so any HasCollapsibleActionBar implementation can be
     * stored.
     */
    public static void injectHasCollapsibleActionBar(CreatorAnalyticsStreamSummaryFragment instance, HasCollapsibleActionBar hasCollapsibleActionBar) {
        instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }
}
