/*
 * Assigns dependencies straight into fields of a BrowseFragment, one static method per field, with
 * no checks on the values given. Two separate methods fill hasCollapsibleActionBar and
 * mHasCollapsibleActionBar, so each of these fields is set only when its own method is called. The
 * fragment must receive these calls before it reads the fields.
 */
package tv.twitch.android.feature.browse;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.provider.experiments.helpers.HomeTabPageTitleExperiment;
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper;
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.shared.filterable.content.FilterableContentPresenter;
import tv.twitch.android.util.Optional;

public final class BrowseFragment_MembersInjector {
    public static void injectPresenter(BrowseFragment browseFragment, FilterableContentPresenter filterableContentPresenter) {
        browseFragment.presenter = filterableContentPresenter;
    }

    public static void injectMHomeTabPageTitleExperiment(BrowseFragment browseFragment, HomeTabPageTitleExperiment homeTabPageTitleExperiment) {
        browseFragment.mHomeTabPageTitleExperiment = homeTabPageTitleExperiment;
    }

    /**
     * Stores the Optional wrapper as given, and whoever built it decides whether it holds a
     * presenter.
     */
    public static void injectTwitchMinicontrollerPresenterOptional(BrowseFragment browseFragment, Optional<TwitchMiniControllerPresenter> optional) {
        browseFragment.twitchMinicontrollerPresenterOptional = optional;
    }

    public static void injectHasCollapsibleActionBar(BrowseFragment browseFragment, HasCollapsibleActionBar hasCollapsibleActionBar) {
        browseFragment.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }

    public static void injectMenuHelper(BrowseFragment browseFragment, ViewerModeMenuHelper viewerModeMenuHelper) {
        browseFragment.menuHelper = viewerModeMenuHelper;
    }

    public static void injectMHasCollapsibleActionBar(BrowseFragment browseFragment, HasCollapsibleActionBar hasCollapsibleActionBar) {
        browseFragment.mHasCollapsibleActionBar = hasCollapsibleActionBar;
    }
}
