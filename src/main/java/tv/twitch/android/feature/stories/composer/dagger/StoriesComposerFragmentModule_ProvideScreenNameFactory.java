/*
 * Provides the screen name String for the stories composer fragment by calling the module's
 * provideScreenName on each get(), with no caching.
 */
package tv.twitch.android.feature.stories.composer.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesComposerFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final StoriesComposerFragmentModule module;

    public StoriesComposerFragmentModule_ProvideScreenNameFactory(StoriesComposerFragmentModule storiesComposerFragmentModule) {
        this.module = storiesComposerFragmentModule;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provideScreenName(this.module);
    }

    public static StoriesComposerFragmentModule_ProvideScreenNameFactory create(StoriesComposerFragmentModule storiesComposerFragmentModule) {
        return new StoriesComposerFragmentModule_ProvideScreenNameFactory(storiesComposerFragmentModule);
    }

    public static String provideScreenName(StoriesComposerFragmentModule storiesComposerFragmentModule) {
        // The module's value must be non-null; a null result throws NullPointerException before it
        // reaches any injected field.
        return Preconditions.checkNotNullFromProvides(storiesComposerFragmentModule.provideScreenName());
    }
}
