/*
 * Supplies a Bundle of arguments for dependency injection. On each get, it fetches the
 * CreatorStoriesFragment from its provider and passes it to the module's provideArgs. It then
 * returns the result after a non-null check. The static create and provideArgs let components
 * build the factory or call the provision directly.
 */
package tv.twitch.android.feature.creator.stories.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment;

public final class CreatorStoriesFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final CreatorStoriesFragmentModule module;
    private final Provider<CreatorStoriesFragment> creatorStoriesFragmentProvider;

    public CreatorStoriesFragmentModule_ProvideArgsFactory(CreatorStoriesFragmentModule module, Provider<CreatorStoriesFragment> creatorStoriesFragmentProvider) {
        this.module = module;
        this.creatorStoriesFragmentProvider = creatorStoriesFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module, this.creatorStoriesFragmentProvider.get());
    }

    public static CreatorStoriesFragmentModule_ProvideArgsFactory create(CreatorStoriesFragmentModule module, Provider<CreatorStoriesFragment> creatorStoriesFragmentProvider) {
        return new CreatorStoriesFragmentModule_ProvideArgsFactory(module, creatorStoriesFragmentProvider);
    }

    public static Bundle provideArgs(CreatorStoriesFragmentModule creatorStoriesFragmentModule, CreatorStoriesFragment creatorStoriesFragment) {
        // Throws NullPointerException if the module returns null, so no injected Bundle is ever
        // null.
        return Preconditions.checkNotNullFromProvides(creatorStoriesFragmentModule.provideArgs(creatorStoriesFragment));
    }
}
