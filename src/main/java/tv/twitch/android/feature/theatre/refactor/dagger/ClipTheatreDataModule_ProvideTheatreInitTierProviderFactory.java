/*
 * Dagger factory that returns the TheatreInitializationTierProvider from
 * ClipTheatreDataModule.provideTheatreInitTierProvider(); it needs only the module.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider;

public final class ClipTheatreDataModule_ProvideTheatreInitTierProviderFactory implements Factory<TheatreInitializationTierProvider> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideTheatreInitTierProviderFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public TheatreInitializationTierProvider get() {
    return provideTheatreInitTierProvider(module);
  }

  public static TheatreInitializationTierProvider provideTheatreInitTierProvider(
      ClipTheatreDataModule instance) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreInitTierProvider());
  }
}
