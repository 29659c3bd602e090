/*
 * Supplies the tracking location String by asking the module on every get call. It needs no other
 * dependencies.
 */
package tv.twitch.android.feature.creator.stories.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorStoriesFragmentModule_ProvideTrackingLocationFactory implements Factory<String> {
    private final CreatorStoriesFragmentModule module;

    public CreatorStoriesFragmentModule_ProvideTrackingLocationFactory(CreatorStoriesFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideTrackingLocation(this.module);
    }

    public static CreatorStoriesFragmentModule_ProvideTrackingLocationFactory create(CreatorStoriesFragmentModule module) {
        return new CreatorStoriesFragmentModule_ProvideTrackingLocationFactory(module);
    }

    public static String provideTrackingLocation(CreatorStoriesFragmentModule creatorStoriesFragmentModule) {
        // A null from the module fails here with a NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(creatorStoriesFragmentModule.provideTrackingLocation());
    }
}
