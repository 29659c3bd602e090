/*
 * Dagger factory that builds a read-side DataProvider of clips list events from an event
 * dispatcher. On each get it first pulls a dispatcher from the injected Provider and then hands it
 * to the module, so the dispatcher must be available before the provider can be made. The Provider
 * decides whether every call gets the same dispatcher.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent;

public final class CreatorClipsListModule_ProvideSharedClipsListEventProviderFactory implements Factory<DataProvider<ClipsListEvent>> {
    private final CreatorClipsListModule module;
    private final Provider<SharedEventDispatcher<ClipsListEvent>> sharedEventDispatcherProvider;

    public CreatorClipsListModule_ProvideSharedClipsListEventProviderFactory(CreatorClipsListModule module, Provider<SharedEventDispatcher<ClipsListEvent>> provider) {
        this.module = module;
        this.sharedEventDispatcherProvider = provider;
    }

    /**
     * Throws NullPointerException if the module returns null for the given dispatcher.
     */
    public static DataProvider<ClipsListEvent> provideSharedClipsListEventProvider(CreatorClipsListModule module, SharedEventDispatcher<ClipsListEvent> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideSharedClipsListEventProvider(dispatcher));
    }

    /**
     * The dispatcher Provider is called here on each get, not in the constructor.
     */
    @Override
    public DataProvider<ClipsListEvent> get() {
        return provideSharedClipsListEventProvider(this.module, this.sharedEventDispatcherProvider.get());
    }
}
