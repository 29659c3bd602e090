/*
 * Provides static setters that inject a DynamicContentFragment.Discovery's fields one by one: the
 * collapsible action bar, the page title experiment, the presenter and the menu helper. Each
 * writes the given value straight into the field. The fields therefore cannot be private, and
 * these calls must run before the fragment reads them.
 */
package tv.twitch.android.feature.discovery;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.provider.experiments.helpers.HomeTabPageTitleExperiment;
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper;

public final class DynamicContentFragment_Discovery_MembersInjector {
    public static void injectHasCollapsibleActionBar(DynamicContentFragment.Discovery instance, HasCollapsibleActionBar hasCollapsibleActionBar) {
        instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }

    public static void injectHomeTabPageTitleExperiment(DynamicContentFragment.Discovery instance, HomeTabPageTitleExperiment homeTabPageTitleExperiment) {
        instance.homeTabPageTitleExperiment = homeTabPageTitleExperiment;
    }

    public static void injectPresenter(DynamicContentFragment.Discovery instance, DynamicContentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMenuHelper(DynamicContentFragment.Discovery instance, ViewerModeMenuHelper viewerModeMenuHelper) {
        instance.menuHelper = viewerModeMenuHelper;
    }
}
