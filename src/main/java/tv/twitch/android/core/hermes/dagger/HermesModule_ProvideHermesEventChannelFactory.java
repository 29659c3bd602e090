/*
 * Supplies the Channel of HermesEvent values from HermesModule.provideHermesEventChannel. The
 * static method lets callers skip the factory object; both paths go through
 * checkNotNullFromProvides, which throws a NullPointerException if the module returns null.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.channels.Channel;

import tv.twitch.android.core.hermes.models.HermesEvent;

public final class HermesModule_ProvideHermesEventChannelFactory implements Factory<Channel<HermesEvent>> {
  private final HermesModule module;

  public HermesModule_ProvideHermesEventChannelFactory(HermesModule module) {
    this.module = module;
  }

  @Override
  public Channel<HermesEvent> get() {
    return provideHermesEventChannel(module);
  }

  public static Channel<HermesEvent> provideHermesEventChannel(HermesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHermesEventChannel());
  }
}
