/*
 * Sets the navigator field of a ProfileClipsListFragment by writing the field directly, so that
 * field must stay visible within this package.
 */
package tv.twitch.android.shared.profile.clips.list;

import tv.twitch.android.navigator.Navigator;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProfileClipsListFragment_MembersInjector {
    public static void injectNavigator(ProfileClipsListFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
