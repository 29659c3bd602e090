/*
 * Dagger factory that exposes ClipTheatreDataModule.providePbypTheatreStateProvider() as a
 * DataProvider<PbypTheatreState>; it takes no inputs besides the module.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.ads.PbypTheatreState;

public final class ClipTheatreDataModule_ProvidePbypTheatreStateProviderFactory implements Factory<DataProvider<PbypTheatreState>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvidePbypTheatreStateProviderFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<PbypTheatreState> get() {
    return providePbypTheatreStateProvider(module);
  }

  public static DataProvider<PbypTheatreState> providePbypTheatreStateProvider(
      ClipTheatreDataModule instance) {
    // A null result from the module becomes a NullPointerException rather than a returned null.
    return Preconditions.checkNotNullFromProvides(instance.providePbypTheatreStateProvider());
  }
}
