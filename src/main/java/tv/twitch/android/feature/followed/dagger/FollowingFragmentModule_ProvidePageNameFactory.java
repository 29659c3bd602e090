/*
 * Supplies the page-name String from the FollowingFragmentModule singleton; every get() and static
 * call reaches the same module method.
 */
package tv.twitch.android.feature.followed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingFragmentModule_ProvidePageNameFactory implements Factory<String> {

    public static String providePageName(FollowingFragmentModule followingFragmentModule) {
        return Preconditions.checkNotNullFromProvides(followingFragmentModule.providePageName());
    }

    @Override
    public String get() {
        // Each get() re-invokes the module through providePageName; nothing is cached here.
        return providePageName(FollowingFragmentModule.INSTANCE);
    }

    public static FollowingFragmentModule_ProvidePageNameFactory create() {
        return new FollowingFragmentModule_ProvidePageNameFactory();
    }
}
