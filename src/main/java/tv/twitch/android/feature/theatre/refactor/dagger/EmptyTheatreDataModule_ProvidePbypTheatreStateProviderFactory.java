/*
 * Supplies a DataProvider<PbypTheatreState> from
 * EmptyTheatreDataModule.providePbypTheatreStateProvider, which takes no arguments; the factory
 * delegates and null-checks.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.ads.PbypTheatreState;

public final class EmptyTheatreDataModule_ProvidePbypTheatreStateProviderFactory implements Factory<DataProvider<PbypTheatreState>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvidePbypTheatreStateProviderFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * No dependency lookups; every call is a fresh module call.
   */
  @Override
  public DataProvider<PbypTheatreState> get() {
    return providePbypTheatreStateProvider(module);
  }

  /**
   * Binds the module without calling any of its methods.
   */
  public static EmptyTheatreDataModule_ProvidePbypTheatreStateProviderFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvidePbypTheatreStateProviderFactory(module);
  }

    /**
     * Throws NullPointerException if the module hands back null.
     */
    public static DataProvider<PbypTheatreState> providePbypTheatreStateProvider(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.providePbypTheatreStateProvider());
    }
}
