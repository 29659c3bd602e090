package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.refactor.tier.LegacyTheatreTierInitializer;
import tv.twitch.android.feature.theatre.refactor.tier.PlayerFirstTheatreInitializer;
import tv.twitch.android.feature.theatre.refactor.tier.TieredTheatreInitializer;
import tv.twitch.android.provider.experiments.helpers.DeterministicLoadingExperiment;

/**
 * Factory for the TieredTheatreInitializer binding, built by delegating to the module method. The
 * two initializers arrive as Providers, so neither is constructed here; the module decides which
 * one, if any, gets created.
 */
public final class LiveChannelDataModule_ProvideTheatrePresenterLoaderFactory implements Factory<TieredTheatreInitializer> {
  public static TieredTheatreInitializer provideTheatrePresenterLoader(
      LiveChannelDataModule instance, DeterministicLoadingExperiment presenterLoadExperiment,
      Provider<PlayerFirstTheatreInitializer> playerFirstInitializer,
      Provider<LegacyTheatreTierInitializer> legacyInitializer) {
    // A null result from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatrePresenterLoader(presenterLoadExperiment, playerFirstInitializer, legacyInitializer));
  }
}
