/*
 * Supplies the screen name used for filterable content, read from the FollowingFragmentModule
 * singleton, as a String binding.
 */
package tv.twitch.android.feature.followed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingFragmentModule_ProvideScreenNameForFilterableContentFactory implements Factory<String> {

    public static String provideScreenNameForFilterableContent(FollowingFragmentModule followingFragmentModule) {
        // Null-checked, so a missing value surfaces as a NullPointerException at injection time
        // rather than later in the code that receives it.
        return Preconditions.checkNotNullFromProvides(followingFragmentModule.provideScreenNameForFilterableContent());
    }

    @Override
    public String get() {
        return provideScreenNameForFilterableContent(FollowingFragmentModule.INSTANCE);
    }

    public static FollowingFragmentModule_ProvideScreenNameForFilterableContentFactory create() {
        return new FollowingFragmentModule_ProvideScreenNameForFilterableContentFactory();
    }
}
