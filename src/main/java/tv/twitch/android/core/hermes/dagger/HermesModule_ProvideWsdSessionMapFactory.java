/*
 * Supplies the ConcurrentHashMap from SessionInstanceId to WsdSession through
 * HermesModule.provideWsdSessionMap. The factory stores only the module, so each get() is a fresh
 * call into it; whether every consumer shares one map is decided by the module method or the
 * binding's scope.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

import tv.twitch.android.core.hermes.models.SessionInstanceId;
import tv.twitch.android.core.hermes.network.wsd.WsdSession;

public final class HermesModule_ProvideWsdSessionMapFactory
    implements Factory<ConcurrentHashMap<SessionInstanceId, WsdSession>> {
  private final HermesModule module;

  public HermesModule_ProvideWsdSessionMapFactory(HermesModule module) {
    this.module = module;
  }

  @Override
  public ConcurrentHashMap<SessionInstanceId, WsdSession> get() {
    return provideWsdSessionMap(module);
  }

  public static ConcurrentHashMap<SessionInstanceId, WsdSession> provideWsdSessionMap(
      HermesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWsdSessionMap());
  }
}
