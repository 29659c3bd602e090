/*
 * Builds a TieredTheatreInitializer for the dependency graph. It hands the module's
 * provideTheatrePresenterLoader method one resolved experiment object and two unresolved
 * initializer providers. The constructor and create only store the module and the three providers,
 * so nothing is resolved until get() runs. Each get() call resolves the experiment again and
 * reruns the module method, so any reuse of the result depends on how the graph scopes this
 * binding.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.refactor.tier.LegacyTheatreTierInitializer;
import tv.twitch.android.feature.theatre.refactor.tier.PlayerFirstTheatreInitializer;
import tv.twitch.android.feature.theatre.refactor.tier.TieredTheatreInitializer;
import tv.twitch.android.provider.experiments.helpers.DeterministicLoadingExperiment;

public final class LiveChannelDataModule_ProvideTheatrePresenterLoaderFactory implements Factory<TieredTheatreInitializer> {
  private final LiveChannelDataModule module;
  /**
   * Resolved on every get() before the module method runs, unlike the two initializer providers
   * below.
   */
  private final Provider<DeterministicLoadingExperiment> presenterLoadExperimentProvider;
  /**
   * Kept as a Provider and passed on unresolved, which leaves obtaining a
   * PlayerFirstTheatreInitializer to the module method.
   */
  private final Provider<PlayerFirstTheatreInitializer> playerFirstInitializerProvider;
  private final Provider<LegacyTheatreTierInitializer> legacyInitializerProvider;

  public LiveChannelDataModule_ProvideTheatrePresenterLoaderFactory(LiveChannelDataModule module, Provider<DeterministicLoadingExperiment> presenterLoadExperimentProvider, Provider<PlayerFirstTheatreInitializer> playerFirstInitializerProvider, Provider<LegacyTheatreTierInitializer> legacyInitializerProvider) {
    this.module = module;
    this.presenterLoadExperimentProvider = presenterLoadExperimentProvider;
    this.playerFirstInitializerProvider = playerFirstInitializerProvider;
    this.legacyInitializerProvider = legacyInitializerProvider;
  }

  @Override
  public TieredTheatreInitializer get() {
    // The experiment is resolved here, but both initializer providers are passed as they are, so
    // the module method decides which initializer, if any, to request.
    return provideTheatrePresenterLoader(module, presenterLoadExperimentProvider.get(), playerFirstInitializerProvider, legacyInitializerProvider);
  }

  public static LiveChannelDataModule_ProvideTheatrePresenterLoaderFactory create(LiveChannelDataModule module, Provider<DeterministicLoadingExperiment> presenterLoadExperimentProvider, Provider<PlayerFirstTheatreInitializer> playerFirstInitializerProvider, Provider<LegacyTheatreTierInitializer> legacyInitializerProvider) {
    return new LiveChannelDataModule_ProvideTheatrePresenterLoaderFactory(module, presenterLoadExperimentProvider, playerFirstInitializerProvider, legacyInitializerProvider);
  }

  public static TieredTheatreInitializer provideTheatrePresenterLoader(
      LiveChannelDataModule instance, DeterministicLoadingExperiment presenterLoadExperiment,
      Provider<PlayerFirstTheatreInitializer> playerFirstInitializer,
      Provider<LegacyTheatreTierInitializer> legacyInitializer) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatrePresenterLoader(presenterLoadExperiment, playerFirstInitializer, legacyInitializer));
  }
}
