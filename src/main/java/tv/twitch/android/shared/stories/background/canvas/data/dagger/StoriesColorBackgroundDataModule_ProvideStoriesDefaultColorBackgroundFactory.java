/*
 * Dagger factory that builds a StoriesBackground by passing a StoriesColorBackgroundFactory, taken
 * from its provider, to the module's provideStoriesDefaultColorBackground. Nothing is cached here,
 * so every get call asks the provider and the module again.
 */
package tv.twitch.android.shared.stories.background.canvas.data.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.stories.background.canvas.data.StoriesColorBackgroundFactory;
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground;

public final class StoriesColorBackgroundDataModule_ProvideStoriesDefaultColorBackgroundFactory implements Factory<StoriesBackground> {
    private final StoriesColorBackgroundDataModule module;
    private final Provider<StoriesColorBackgroundFactory> factoryProvider;

    public StoriesColorBackgroundDataModule_ProvideStoriesDefaultColorBackgroundFactory(StoriesColorBackgroundDataModule module, Provider<StoriesColorBackgroundFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public StoriesBackground get() {
        // The provider is resolved at call time, not in the constructor, so that provider's own
        // scoping decides whether the same factory instance comes back.
        return provideStoriesDefaultColorBackground(this.module, this.factoryProvider.get());
    }

    public static StoriesColorBackgroundDataModule_ProvideStoriesDefaultColorBackgroundFactory create(StoriesColorBackgroundDataModule module, Provider<StoriesColorBackgroundFactory> factoryProvider) {
        return new StoriesColorBackgroundDataModule_ProvideStoriesDefaultColorBackgroundFactory(module, factoryProvider);
    }

    public static StoriesBackground provideStoriesDefaultColorBackground(StoriesColorBackgroundDataModule module, StoriesColorBackgroundFactory factory) {
        // checkNotNullFromProvides throws if the module method returns null, so get never returns
        // null.
        return Preconditions.checkNotNullFromProvides(module.provideStoriesDefaultColorBackground(factory));
    }
}
