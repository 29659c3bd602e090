/*
 * Supplies the sub-screen-name String by calling FollowingFragmentModule.INSTANCE; the static
 * provideSubScreenName lets callers bypass the factory instance.
 */
package tv.twitch.android.feature.followed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingFragmentModule_ProvideSubScreenNameFactory implements Factory<String> {

    public static String provideSubScreenName(FollowingFragmentModule followingFragmentModule) {
        // Throws a NullPointerException when the module yields null, so injected strings are never
        // null.
        return Preconditions.checkNotNullFromProvides(followingFragmentModule.provideSubScreenName());
    }

    @Override
    public String get() {
        return provideSubScreenName(FollowingFragmentModule.INSTANCE);
    }

    public static FollowingFragmentModule_ProvideSubScreenNameFactory create() {
        return new FollowingFragmentModule_ProvideSubScreenNameFactory();
    }
}
