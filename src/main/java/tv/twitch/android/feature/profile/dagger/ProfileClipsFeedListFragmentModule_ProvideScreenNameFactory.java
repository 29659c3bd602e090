/*
 * Supplies the screen name String for the profile clips feed list straight from the module, with
 * no inputs; get() calls provideScreenName on the stored module.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileClipsFeedListFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final ProfileClipsFeedListFragmentModule module;

    public ProfileClipsFeedListFragmentModule_ProvideScreenNameFactory(ProfileClipsFeedListFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // No caching; each get() repeats the module call.
        return provideScreenName(this.module);
    }

    public static ProfileClipsFeedListFragmentModule_ProvideScreenNameFactory create(ProfileClipsFeedListFragmentModule module) {
        return new ProfileClipsFeedListFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule) {
        // A null from the module becomes a NullPointerException here instead of an injected null.
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideScreenName());
    }
}
