/*
 * Sets the clips feed fragment's two @Inject fields. Both must be filled before the fragment is
 * used: onCreate registers the presenter, and onCreateOptionsMenu reads the menu item provider.
 */
package tv.twitch.android.feature.profile;

import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class ProfileClipsFeedListFragment_MembersInjector {
    public static void injectMenuItemProvider(ProfileClipsFeedListFragment instance, PrimaryFragmentActivityMenuItemProvider primaryFragmentActivityMenuItemProvider) {
        instance.menuItemProvider = primaryFragmentActivityMenuItemProvider;
    }

    public static void injectPresenter(ProfileClipsFeedListFragment instance, ProfileClipsFeedPresenter profileClipsFeedPresenter) {
        instance.presenter = profileClipsFeedPresenter;
    }
}
