/*
 * Dagger factory that builds a write-side DataUpdater of clips list events from an event
 * dispatcher. On each get it fetches a dispatcher from the injected Provider and passes it to the
 * module, the same input the event provider factory takes. Whether the updater and the provider
 * share one dispatcher depends on that Provider.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent;

public final class CreatorClipsListModule_ProvideSharedClipsListEventUpdaterFactory implements Factory<DataUpdater<ClipsListEvent>> {
    private final CreatorClipsListModule module;
    private final Provider<SharedEventDispatcher<ClipsListEvent>> sharedEventDispatcherProvider;

    public CreatorClipsListModule_ProvideSharedClipsListEventUpdaterFactory(CreatorClipsListModule module, Provider<SharedEventDispatcher<ClipsListEvent>> provider) {
        this.module = module;
        this.sharedEventDispatcherProvider = provider;
    }

    /**
     * Throws NullPointerException if the module returns null for the given dispatcher.
     */
    public static DataUpdater<ClipsListEvent> provideSharedClipsListEventUpdater(CreatorClipsListModule module, SharedEventDispatcher<ClipsListEvent> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideSharedClipsListEventUpdater(dispatcher));
    }

    /**
     * The dispatcher Provider is called here on each get, not in the constructor.
     */
    @Override
    public DataUpdater<ClipsListEvent> get() {
        return provideSharedClipsListEventUpdater(this.module, this.sharedEventDispatcherProvider.get());
    }
}
