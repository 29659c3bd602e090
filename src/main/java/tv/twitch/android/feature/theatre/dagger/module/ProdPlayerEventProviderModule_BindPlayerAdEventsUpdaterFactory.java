/*
 * Exposes the write side of the player ad event channel. get resolves a
 * SharedEventDispatcher<PlayerEvent.Metadata.Ads> and passes it to the module's
 * bindPlayerAdEventsUpdater, which returns it as a DataUpdater. The companion provider factory
 * takes the same dispatcher type, and
 * ProdPlayerEventProviderModule_ProvidePlayerAdEventsDispatcherFactory produces it.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.player.PlayerEvent;

public final class ProdPlayerEventProviderModule_BindPlayerAdEventsUpdaterFactory implements Factory<DataUpdater<PlayerEvent.Metadata.Ads>> {
    private final ProdPlayerEventProviderModule module;
    /**
     * This Provider is resolved on each get. Updates reach provider-side readers only if both
     * receive the same dispatcher instance.
     */
    private final Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> dispatcherProvider;

    public ProdPlayerEventProviderModule_BindPlayerAdEventsUpdaterFactory(ProdPlayerEventProviderModule module, Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public DataUpdater<PlayerEvent.Metadata.Ads> get() {
        // The updater returned is whatever the module exposes from the dispatcher resolved here.
        return bindPlayerAdEventsUpdater(module, dispatcherProvider.get());
    }

    public static ProdPlayerEventProviderModule_BindPlayerAdEventsUpdaterFactory create(ProdPlayerEventProviderModule module, Provider<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> dispatcherProvider) {
        return new ProdPlayerEventProviderModule_BindPlayerAdEventsUpdaterFactory(module, dispatcherProvider);
    }

    public static DataUpdater<PlayerEvent.Metadata.Ads> bindPlayerAdEventsUpdater(ProdPlayerEventProviderModule instance, SharedEventDispatcher<PlayerEvent.Metadata.Ads> dispatcher) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindPlayerAdEventsUpdater(dispatcher));
    }
}
