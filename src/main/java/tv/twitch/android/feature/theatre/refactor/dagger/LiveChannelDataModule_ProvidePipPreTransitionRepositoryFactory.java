/*
 * Creates the SharedEventDispatcher of Unit consumed by the pip pre-transition provider factory,
 * asking LiveChannelDataModule each time get() runs, with no dependency besides the module.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class LiveChannelDataModule_ProvidePipPreTransitionRepositoryFactory implements Factory<SharedEventDispatcher<Unit>> {
  private final LiveChannelDataModule module;

  public LiveChannelDataModule_ProvidePipPreTransitionRepositoryFactory(LiveChannelDataModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<Unit> get() {
    return providePipPreTransitionRepository(module);
  }

  /**
   * A null dispatcher from the module raises NullPointerException.
   */
  public static SharedEventDispatcher<Unit> providePipPreTransitionRepository(
      LiveChannelDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePipPreTransitionRepository());
  }
}
