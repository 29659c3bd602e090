/*
 * Assigns the loading fragment's menu item provider and its ProfileLoaderPresenter through
 * separate static setters. Each stores its argument unchecked, so the calls may come in either
 * order.
 */
package tv.twitch.android.feature.profile;

import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class ProfileLoadingFragment_MembersInjector {
    public static void injectMenuItemProvider(ProfileLoadingFragment instance, PrimaryFragmentActivityMenuItemProvider primaryFragmentActivityMenuItemProvider) {
        instance.menuItemProvider = primaryFragmentActivityMenuItemProvider;
    }

    public static void injectPresenter(ProfileLoadingFragment instance, ProfileLoaderPresenter profileLoaderPresenter) {
        instance.presenter = profileLoaderPresenter;
    }
}
