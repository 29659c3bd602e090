/*
 * Writes dependencies straight into the fragment's fields, one static method per field, so those
 * fields cannot be private. No method checks for null or depends on another, so they may run in
 * any order and a null argument is stored as given.
 */
package tv.twitch.android.feature.stream.manager.settings;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class StreamManagerSettingsFragment_MembersInjector {
    public static void injectHasBottomNavigation(StreamManagerSettingsFragment instance, HasBottomNavigation hasBottomNavigation) {
        instance.hasBottomNavigation = hasBottomNavigation;
    }

    public static void injectMenuItemProvider(StreamManagerSettingsFragment instance, PrimaryFragmentActivityMenuItemProvider menuItemProvider) {
        instance.menuItemProvider = menuItemProvider;
    }

    public static void injectPresenter(StreamManagerSettingsFragment instance, StreamManagerSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
