package tv.twitch.android.shared.stories.background.canvas.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.stories.background.canvas.data.StoriesColorBackgroundFactory;
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground;

/**
 * Dagger factory for the default color StoriesBackground supplied by the module.
 */
public final class StoriesColorBackgroundDataModule_ProvideStoriesDefaultColorBackgroundFactory implements Factory<StoriesBackground> {
    public static StoriesBackground provideStoriesDefaultColorBackground(StoriesColorBackgroundDataModule module, StoriesColorBackgroundFactory factory) {
        // The module method must not return null; checkNotNullFromProvides throws if it does.
        return Preconditions.checkNotNullFromProvides(module.provideStoriesDefaultColorBackground(factory));
    }
}
