/*
 * Supplies the endpoint URL String from HermesModule.provideWsdEndpointUrl. Nothing is parsed or
 * checked here beyond the null check, so consumers get the value exactly as the module returned
 * it.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HermesModule_ProvideWsdEndpointUrlFactory implements Factory<String> {
  private final HermesModule module;

  public HermesModule_ProvideWsdEndpointUrlFactory(HermesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideWsdEndpointUrl(module);
  }

  public static String provideWsdEndpointUrl(HermesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWsdEndpointUrl());
  }
}
