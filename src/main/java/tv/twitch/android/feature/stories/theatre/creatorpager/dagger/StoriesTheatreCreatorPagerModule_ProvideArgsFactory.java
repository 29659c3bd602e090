/*
 * Dagger factory that yields the args Bundle by asking the module to derive it from a
 * StoriesTheatreFragment. Each get resolves the fragment provider and calls the module again,
 * since nothing is cached in this class. If the module returns null, checkNotNullFromProvides
 * raises a NullPointerException instead of handing the null on.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment;

public final class StoriesTheatreCreatorPagerModule_ProvideArgsFactory implements Factory<Bundle> {
    private final StoriesTheatreCreatorPagerModule module;
    private final Provider<StoriesTheatreFragment> fragmentProvider;

    public StoriesTheatreCreatorPagerModule_ProvideArgsFactory(StoriesTheatreCreatorPagerModule module, Provider<StoriesTheatreFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module, this.fragmentProvider.get());
    }

    public static StoriesTheatreCreatorPagerModule_ProvideArgsFactory create(StoriesTheatreCreatorPagerModule module, Provider<StoriesTheatreFragment> fragmentProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideArgsFactory(module, fragmentProvider);
    }

    /**
     * Static route that takes an already-resolved fragment, so the same null check applies whether
     * or not a factory instance exists.
     */
    public static Bundle provideArgs(StoriesTheatreCreatorPagerModule instance, StoriesTheatreFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
