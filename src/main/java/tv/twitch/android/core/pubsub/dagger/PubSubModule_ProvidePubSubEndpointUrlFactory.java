/*
 * Supplies the PubSub endpoint URL string to Dagger's object graph, handing PubSubModule a
 * Provider of SharedPreferences rather than an instance.
 */
package tv.twitch.android.core.pubsub.dagger;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PubSubModule_ProvidePubSubEndpointUrlFactory implements dagger.internal.Factory<String> {
  private final PubSubModule module;
  private final Provider<SharedPreferences> providerProvider;

  public PubSubModule_ProvidePubSubEndpointUrlFactory(PubSubModule module, Provider<SharedPreferences> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    // The provider is passed through unresolved, so the module decides whether and when
    // SharedPreferences is obtained; a null string from the module fails with a
    // NullPointerException at checkNotNullFromProvides.
    return providePubSubEndpointUrl(module, providerProvider);
  }

  public static PubSubModule_ProvidePubSubEndpointUrlFactory create(PubSubModule module, Provider<SharedPreferences> providerProvider) {
    return new PubSubModule_ProvidePubSubEndpointUrlFactory(module, providerProvider);
  }

    public static String providePubSubEndpointUrl(PubSubModule pubSubModule, Provider<SharedPreferences> provider) {
        return Preconditions.checkNotNullFromProvides(pubSubModule.providePubSubEndpointUrl(provider));
    }
}
