package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a fixed screen name for the clips list.
 */
public final class ProfileClipsFeedListFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule) {
        // A null name throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideScreenName());
    }
}
