/*
 * Supplies fragment arguments as a Bundle by delegating to the FollowingFragmentModule singleton,
 * holding no state of its own.
 */
package tv.twitch.android.feature.followed.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingFragmentModule_ProvideArgsFactory implements Factory<Bundle> {

    public static Bundle provideArgs(FollowingFragmentModule followingFragmentModule) {
        // Fails with a NullPointerException rather than ever handing a null Bundle onward.
        return Preconditions.checkNotNullFromProvides(followingFragmentModule.provideArgs());
    }

    @Override
    public Bundle get() {
        return provideArgs(FollowingFragmentModule.INSTANCE);
    }

    public static FollowingFragmentModule_ProvideArgsFactory create() {
        return new FollowingFragmentModule_ProvideArgsFactory();
    }
}
