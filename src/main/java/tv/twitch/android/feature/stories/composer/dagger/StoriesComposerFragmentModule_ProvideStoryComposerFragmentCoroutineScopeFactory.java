/*
 * Provides the CoroutineScope for the story composer fragment: get() passes the stored module to
 * the static provideStoryComposerFragmentCoroutineScope, which returns the module's scope after a
 * null check.
 */
package tv.twitch.android.feature.stories.composer.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class StoriesComposerFragmentModule_ProvideStoryComposerFragmentCoroutineScopeFactory implements Factory<CoroutineScope> {
    private final StoriesComposerFragmentModule module;

    public StoriesComposerFragmentModule_ProvideStoryComposerFragmentCoroutineScopeFactory(StoriesComposerFragmentModule storiesComposerFragmentModule) {
        this.module = storiesComposerFragmentModule;
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        // This factory keeps no scope of its own, so whether callers share one scope or each get a
        // new one is decided by the module method.
        return provideStoryComposerFragmentCoroutineScope(this.module);
    }

    public static StoriesComposerFragmentModule_ProvideStoryComposerFragmentCoroutineScopeFactory create(StoriesComposerFragmentModule storiesComposerFragmentModule) {
        return new StoriesComposerFragmentModule_ProvideStoryComposerFragmentCoroutineScopeFactory(storiesComposerFragmentModule);
    }

    public static CoroutineScope provideStoryComposerFragmentCoroutineScope(StoriesComposerFragmentModule storiesComposerFragmentModule) {
        // Null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(storiesComposerFragmentModule.provideStoryComposerFragmentCoroutineScope());
    }
}
