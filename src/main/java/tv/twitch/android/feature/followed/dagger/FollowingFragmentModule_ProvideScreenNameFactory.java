/*
 * Supplies the screen-name String for injection, delegating to FollowingFragmentModule.INSTANCE
 * and rejecting a null result.
 */
package tv.twitch.android.feature.followed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingFragmentModule_ProvideScreenNameFactory implements Factory<String> {

    public static String provideScreenName(FollowingFragmentModule followingFragmentModule) {
        return Preconditions.checkNotNullFromProvides(followingFragmentModule.provideScreenName());
    }

    @Override
    public String get() {
        return provideScreenName(FollowingFragmentModule.INSTANCE);
    }

    /**
     * create() takes no arguments because the factory depends only on the shared module singleton.
     */
    public static FollowingFragmentModule_ProvideScreenNameFactory create() {
        return new FollowingFragmentModule_ProvideScreenNameFactory();
    }
}
