/*
 * Static setters that each write one injected value into a BrowseVerticalFragment field; they
 * share no state and can run in any order.
 */
package tv.twitch.android.feature.browse.vertical;

import javax.inject.Named;

import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper;

public final class BrowseVerticalFragment_MembersInjector {
    public static void injectPresenter(BrowseVerticalFragment browseVerticalFragment, BrowseVerticalPresenter browseVerticalPresenter) {
        browseVerticalFragment.presenter = browseVerticalPresenter;
    }

    @Named("verticalDisplayTitle")
    public static void injectVerticalDisplayTitle(BrowseVerticalFragment browseVerticalFragment, String verticalDisplayTitle) {
        browseVerticalFragment.verticalDisplayTitle = verticalDisplayTitle;
    }

    public static void injectMenuHelper(BrowseVerticalFragment browseVerticalFragment, ViewerModeMenuHelper viewerModeMenuHelper) {
        browseVerticalFragment.menuHelper = viewerModeMenuHelper;
    }
}
