/*
 * Hands the stories composer's shared dispatcher of input key events to Dagger. get() forwards the
 * stored module to the static provideInputKeyEventDispatcher, which calls the module's own method
 * and rejects a null result, so injection sites never see null.
 */
package tv.twitch.android.feature.stories.composer.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.StoriesInputKeyEvent;

public final class StoriesComposerActivityModule_ProvideInputKeyEventDispatcherFactory implements Factory<SharedEventDispatcher<StoriesInputKeyEvent>> {
    private final StoriesComposerActivityModule module;

    public StoriesComposerActivityModule_ProvideInputKeyEventDispatcherFactory(StoriesComposerActivityModule storiesComposerActivityModule) {
        this.module = storiesComposerActivityModule;
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<StoriesInputKeyEvent> get() {
        // Nothing is cached here, so whether repeated calls share one dispatcher depends on the
        // module method and any scoping around this factory.
        return provideInputKeyEventDispatcher(this.module);
    }

    public static StoriesComposerActivityModule_ProvideInputKeyEventDispatcherFactory create(StoriesComposerActivityModule storiesComposerActivityModule) {
        return new StoriesComposerActivityModule_ProvideInputKeyEventDispatcherFactory(storiesComposerActivityModule);
    }

    public static SharedEventDispatcher<StoriesInputKeyEvent> provideInputKeyEventDispatcher(StoriesComposerActivityModule storiesComposerActivityModule) {
        // Throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(storiesComposerActivityModule.provideInputKeyEventDispatcher());
    }
}
