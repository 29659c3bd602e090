/*
 * Static setters that a dependency injector calls to place six collaborators into fields of the
 * creator stories fragment: the toolbar presenter, the stories menu, the bottom navigation and
 * collapsible action bar hosts, a back press manager and the stories presenter. Each method writes
 * exactly one field and does nothing else, so the calls are independent of one another, and a
 * field stays unset until its setter runs; none of the methods checks its argument for null.
 */
package tv.twitch.android.feature.creator.stories;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.core.activities.backpress.BackPressManager;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.feature.creator.stories.menu.CreatorStoriesMenu;
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter;

public final class CreatorStoriesFragment_MembersInjector {
    public static void injectCreatorModeToolbarPresenter(CreatorStoriesFragment creatorStoriesFragment, CreatorModeToolbarPresenter creatorModeToolbarPresenter) {
        creatorStoriesFragment.creatorModeToolbarPresenter = creatorModeToolbarPresenter;
    }

    public static void injectCreatorStoriesMenu(CreatorStoriesFragment creatorStoriesFragment, CreatorStoriesMenu creatorStoriesMenu) {
        creatorStoriesFragment.creatorStoriesMenu = creatorStoriesMenu;
    }

    public static void injectHasBottomNavigation(CreatorStoriesFragment creatorStoriesFragment, HasBottomNavigation hasBottomNavigation) {
        creatorStoriesFragment.hasBottomNavigation = hasBottomNavigation;
    }

    public static void injectHasCollapsibleActionBar(CreatorStoriesFragment creatorStoriesFragment, HasCollapsibleActionBar hasCollapsibleActionBar) {
        creatorStoriesFragment.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }

    /**
     * The BackPressManager goes into the fragment field named navi.
     */
    public static void injectNavi(CreatorStoriesFragment creatorStoriesFragment, BackPressManager backPressManager) {
        creatorStoriesFragment.navi = backPressManager;
    }

    public static void injectPresenter(CreatorStoriesFragment creatorStoriesFragment, CreatorStoriesPresenter creatorStoriesPresenter) {
        creatorStoriesFragment.presenter = creatorStoriesPresenter;
    }
}
