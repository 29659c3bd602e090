/*
 * Exposes the read side of the player ad event channel. get resolves a
 * SharedEventDispatcher<PlayerEvent.Metadata.Ads> and passes it to the module's
 * bindPlayerAdEventsProvider, which returns it as a DataProvider. The companion updater factory
 * takes the same dispatcher type, and
 * ProdPlayerEventProviderModule_ProvidePlayerAdEventsDispatcherFactory produces it.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.player.PlayerEvent;

public final class ProdPlayerEventProviderModule_BindPlayerAdEventsProviderFactory implements Factory<DataProvider<PlayerEvent.Metadata.Ads>> {
    private final ProdPlayerEventProviderModule module;
    /**
     * The dispatcher is resolved through this Provider on each get call. Whether the provider and
     * the updater share one dispatcher depends on that binding's scope.
     */
    private final Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> dispatcherProvider;

    public ProdPlayerEventProviderModule_BindPlayerAdEventsProviderFactory(ProdPlayerEventProviderModule module, Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public DataProvider<PlayerEvent.Metadata.Ads> get() {
        // The provider returned is whatever the module exposes from the resolved dispatcher.
        return bindPlayerAdEventsProvider(module, dispatcherProvider.get());
    }

    public static ProdPlayerEventProviderModule_BindPlayerAdEventsProviderFactory create(ProdPlayerEventProviderModule module, Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> dispatcherProvider) {
        return new ProdPlayerEventProviderModule_BindPlayerAdEventsProviderFactory(module, dispatcherProvider);
    }

    public static DataProvider<PlayerEvent.Metadata.Ads> bindPlayerAdEventsProvider(ProdPlayerEventProviderModule instance, SharedEventDispatcher<PlayerEvent.Metadata.Ads> dispatcher) {
        // A null result from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.bindPlayerAdEventsProvider(dispatcher));
    }
}
