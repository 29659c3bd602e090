/*
 * Supplies Dagger with a LatencyInjectionSettingsRepository taken from LatencyInjectionModule, and
 * fails fast on null. get forwards to the static provider method, which callers can also use
 * directly when they hold a module.
 */
package tv.twitch.android.shared.latency.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.latency.injection.LatencyInjectionSettingsRepository;

public final class LatencyInjectionModule_ProvideLatencyInjectionSettingsRepositoryFactory implements Factory<LatencyInjectionSettingsRepository> {
  /**
   * Asked on every get call; this factory stores no repository, so whether calls share an instance
   * depends only on what the module returns.
   */
  private final LatencyInjectionModule module;

  public LatencyInjectionModule_ProvideLatencyInjectionSettingsRepositoryFactory(LatencyInjectionModule module) {
    this.module = module;
  }

  @Override
  public LatencyInjectionSettingsRepository get() {
    return provideLatencyInjectionSettingsRepository(module);
  }

  public static LatencyInjectionModule_ProvideLatencyInjectionSettingsRepositoryFactory create(LatencyInjectionModule module) {
    return new LatencyInjectionModule_ProvideLatencyInjectionSettingsRepositoryFactory(module);
  }

    public static LatencyInjectionSettingsRepository provideLatencyInjectionSettingsRepository(LatencyInjectionModule module) {
        LatencyInjectionSettingsRepository latencyInjectionSettingsRepository = module.provideLatencyInjectionSettingsRepository();
        // A null from the module becomes an exception here instead of at the injection site.
        Preconditions.checkNotNullFromProvides(latencyInjectionSettingsRepository);
        return latencyInjectionSettingsRepository;
    }
}
