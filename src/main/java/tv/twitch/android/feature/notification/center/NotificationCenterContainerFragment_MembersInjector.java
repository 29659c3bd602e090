/*
 * Static helpers that each store one dependency into a field of an existing
 * NotificationCenterContainerFragment by direct assignment. The methods do not depend on each
 * other, so the injector may call them in any order. None checks its argument, so a null passed in
 * is stored as is.
 */
package tv.twitch.android.feature.notification.center;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.feature.notification.center.view.NotificationCenterContainerPresenter;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter;

public final class NotificationCenterContainerFragment_MembersInjector {
    /**
     * Assigns straight to the fragment's field, so that field must stay visible within this
     * package for the code to compile.
     */
    public static void injectCreatorModeToolbarPresenter(NotificationCenterContainerFragment notificationCenterContainerFragment, CreatorModeToolbarPresenter creatorModeToolbarPresenter) {
        notificationCenterContainerFragment.creatorModeToolbarPresenter = creatorModeToolbarPresenter;
    }

    public static void injectFragmentRouter(NotificationCenterContainerFragment notificationCenterContainerFragment, IFragmentRouter fragmentRouter) {
        notificationCenterContainerFragment.fragmentRouter = fragmentRouter;
    }

    public static void injectHasCollapsibleActionBar(NotificationCenterContainerFragment notificationCenterContainerFragment, HasCollapsibleActionBar hasCollapsibleActionBar) {
        notificationCenterContainerFragment.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }

    /**
     * An object of type NotificationCenterContainerFragmentToolbarMenu is stored in the field
     * named notificationCenterToolbarMenu; the names differ but it is the same object.
     */
    public static void injectNotificationCenterToolbarMenu(NotificationCenterContainerFragment notificationCenterContainerFragment, NotificationCenterContainerFragmentToolbarMenu notificationCenterContainerFragmentToolbarMenu) {
        notificationCenterContainerFragment.notificationCenterToolbarMenu = notificationCenterContainerFragmentToolbarMenu;
    }

    public static void injectPresenter(NotificationCenterContainerFragment notificationCenterContainerFragment, NotificationCenterContainerPresenter notificationCenterContainerPresenter) {
        notificationCenterContainerFragment.presenter = notificationCenterContainerPresenter;
    }
}
