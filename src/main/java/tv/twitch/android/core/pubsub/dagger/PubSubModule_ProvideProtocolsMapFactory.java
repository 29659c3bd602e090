/*
 * Supplies the protocol map, keyed by ProtocolId, to Dagger's object graph by forwarding to
 * PubSubModule.provideProtocolsMap and rejecting a null result.
 */
package tv.twitch.android.core.pubsub.dagger;

import dagger.internal.Preconditions;

import tv.twitch.android.core.pubsub.models.ProtocolId;

public final class PubSubModule_ProvideProtocolsMapFactory implements dagger.internal.Factory<java.util.concurrent.ConcurrentHashMap<ProtocolId, tv.twitch.android.core.pubsub.network.PubSubProtocol>> {
  private final PubSubModule module;

  public PubSubModule_ProvideProtocolsMapFactory(PubSubModule module) {
    this.module = module;
  }

  @Override
  public java.util.concurrent.ConcurrentHashMap<ProtocolId, tv.twitch.android.core.pubsub.network.PubSubProtocol> get() {
    // Stores no result, so every call goes back to the module; whether callers share a single map
    // depends on the module or on the component that holds this factory.
    return provideProtocolsMap(module);
  }

  public static PubSubModule_ProvideProtocolsMapFactory create(PubSubModule module) {
    return new PubSubModule_ProvideProtocolsMapFactory(module);
  }

    public static java.util.concurrent.ConcurrentHashMap<ProtocolId, tv.twitch.android.core.pubsub.network.PubSubProtocol> provideProtocolsMap(PubSubModule pubSubModule) {
        return Preconditions.checkNotNullFromProvides(pubSubModule.provideProtocolsMap());
    }
}
