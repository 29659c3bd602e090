/*
 * Creates the SharedEventDispatcher<PlayerEvent.Metadata.Ads> from the module's
 * providePlayerAdEventsDispatcher, with no other dependencies. This dispatcher type is what the ad
 * events provider and updater factories in this package consume.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.player.PlayerEvent;

public final class ProdPlayerEventProviderModule_ProvidePlayerAdEventsDispatcherFactory implements Factory<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> {
    private final ProdPlayerEventProviderModule module;

    public ProdPlayerEventProviderModule_ProvidePlayerAdEventsDispatcherFactory(ProdPlayerEventProviderModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<PlayerEvent.Metadata.Ads> get() {
        // A new module call happens on each get. Any single shared dispatcher has to come from the
        // injector's scoping of this binding.
        return providePlayerAdEventsDispatcher(module);
    }

    public static ProdPlayerEventProviderModule_ProvidePlayerAdEventsDispatcherFactory create(ProdPlayerEventProviderModule module) {
        return new ProdPlayerEventProviderModule_ProvidePlayerAdEventsDispatcherFactory(module);
    }

    public static SharedEventDispatcher<PlayerEvent.Metadata.Ads> providePlayerAdEventsDispatcher(ProdPlayerEventProviderModule instance) {
        // A null dispatcher from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.providePlayerAdEventsDispatcher());
    }
}
