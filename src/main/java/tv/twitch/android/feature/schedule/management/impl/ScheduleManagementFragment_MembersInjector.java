/*
 * Fills four fields of the schedule management fragment, one static setter each: its presenter,
 * menu item provider, bottom navigation host and collapsible action bar host. The setters do not
 * read each other's fields, so they can run in any order. Each one only assigns, so a repeated
 * call replaces the previous value.
 */
package tv.twitch.android.feature.schedule.management.impl;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class ScheduleManagementFragment_MembersInjector {
    public static void injectPresenter(ScheduleManagementFragment scheduleManagementFragment, ScheduleManagementPresenter scheduleManagementPresenter) {
        scheduleManagementFragment.presenter = scheduleManagementPresenter;
    }

    public static void injectMenuItemProvider(ScheduleManagementFragment scheduleManagementFragment, PrimaryFragmentActivityMenuItemProvider primaryFragmentActivityMenuItemProvider) {
        // The fragment field is named menuItemProvider, while the value assigned is a
        // PrimaryFragmentActivityMenuItemProvider.
        scheduleManagementFragment.menuItemProvider = primaryFragmentActivityMenuItemProvider;
    }

    public static void injectHasBottomNavigation(ScheduleManagementFragment scheduleManagementFragment, HasBottomNavigation hasBottomNavigation) {
        scheduleManagementFragment.hasBottomNavigation = hasBottomNavigation;
    }

    public static void injectHasCollapsibleActionBar(ScheduleManagementFragment scheduleManagementFragment, HasCollapsibleActionBar hasCollapsibleActionBar) {
        // The value is stored as given, null included, since nothing here checks the argument.
        scheduleManagementFragment.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }
}
