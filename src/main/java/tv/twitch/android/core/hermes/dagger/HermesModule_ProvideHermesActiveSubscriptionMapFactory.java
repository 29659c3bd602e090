/*
 * Supplies the map from Topic to Subscribe command by calling
 * HermesModule.provideHermesActiveSubscriptionMap and rejecting a null result. The factory keeps
 * no cache, so each get() asks the module again; whether all callers share one map is decided by
 * the module method or the binding's scope, not here.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

import tv.twitch.android.core.hermes.models.HermesEvent;
import tv.twitch.android.core.hermes.models.Topic;

public final class HermesModule_ProvideHermesActiveSubscriptionMapFactory
    implements Factory<ConcurrentHashMap<Topic, HermesEvent.Command.ProspectiveConnect.Subscribe>> {
  private final HermesModule module;

  public HermesModule_ProvideHermesActiveSubscriptionMapFactory(HermesModule module) {
    this.module = module;
  }

  @Override
  public ConcurrentHashMap<Topic, HermesEvent.Command.ProspectiveConnect.Subscribe> get() {
    return provideHermesActiveSubscriptionMap(module);
  }

  public static ConcurrentHashMap<Topic, HermesEvent.Command.ProspectiveConnect.Subscribe> provideHermesActiveSubscriptionMap(
      HermesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHermesActiveSubscriptionMap());
  }
}
