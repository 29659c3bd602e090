/*
 * Turns the SharedEventDispatcher of Unit used for the pip pre-transition into a DataProvider of
 * Unit: get() resolves the dispatcher, and LiveChannelDataModule exposes it as a source to read
 * from. Every emitted value is the same Unit, so only the fact and timing of an emission carry
 * information.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class LiveChannelDataModule_ProvidePipPreTransitionProviderFactory implements Factory<DataProvider<Unit>> {
  private final LiveChannelDataModule module;

  /**
   * Holds the Provider of the dispatcher despite the repository wording; it is resolved on each
   * get().
   */
  private final Provider<SharedEventDispatcher<Unit>> pipPreTransitionRepositoryProvider;

  public LiveChannelDataModule_ProvidePipPreTransitionProviderFactory(
      LiveChannelDataModule module,
      Provider<SharedEventDispatcher<Unit>> pipPreTransitionRepositoryProvider) {
    this.module = module;
    this.pipPreTransitionRepositoryProvider = pipPreTransitionRepositoryProvider;
  }

  @Override
  public DataProvider<Unit> get() {
    return providePipPreTransitionProvider(module, pipPreTransitionRepositoryProvider.get());
  }

  /**
   * The dispatcher is passed resolved; a null DataProvider from the module raises
   * NullPointerException.
   */
  public static DataProvider<Unit> providePipPreTransitionProvider(
      LiveChannelDataModule instance,
      SharedEventDispatcher<Unit> pipPreTransitionRepositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePipPreTransitionProvider(pipPreTransitionRepositoryProvider));
  }
}
