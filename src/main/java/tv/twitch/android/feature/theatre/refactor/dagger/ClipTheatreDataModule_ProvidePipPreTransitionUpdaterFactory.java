/*
 * Dagger factory that returns ClipTheatreDataModule's DataUpdater<Unit>. Because Unit has a single
 * value, every update it accepts carries no data beyond the fact that it happened.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataUpdater;

public final class ClipTheatreDataModule_ProvidePipPreTransitionUpdaterFactory implements Factory<DataUpdater<Unit>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvidePipPreTransitionUpdaterFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataUpdater<Unit> get() {
    return providePipPreTransitionUpdater(module);
  }

  public static DataUpdater<Unit> providePipPreTransitionUpdater(ClipTheatreDataModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePipPreTransitionUpdater());
  }
}
