/*
 * Dagger factory that supplies the shared clips list event dispatcher by calling the module each
 * time get runs, with no caching in this class.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent;

public final class CreatorClipsListModule_ProvideSharedClipsListEventDispatcherFactory implements Factory<SharedEventDispatcher<ClipsListEvent>> {
    private final CreatorClipsListModule module;

    public CreatorClipsListModule_ProvideSharedClipsListEventDispatcherFactory(CreatorClipsListModule module) {
        this.module = module;
    }

    /**
     * Throws NullPointerException if the module returns null, because a provides method may not
     * yield null.
     */
    public static SharedEventDispatcher<ClipsListEvent> provideSharedClipsListEventDispatcher(CreatorClipsListModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSharedClipsListEventDispatcher());
    }

    /**
     * Each call reaches the module again, so any sharing of the dispatcher depends on the module
     * or the component's scoping.
     */
    @Override
    public SharedEventDispatcher<ClipsListEvent> get() {
        return provideSharedClipsListEventDispatcher(this.module);
    }
}
