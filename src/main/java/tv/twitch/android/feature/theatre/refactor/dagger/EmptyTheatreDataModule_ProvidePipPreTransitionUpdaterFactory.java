/*
 * Supplies a DataUpdater<Unit> from EmptyTheatreDataModule.providePipPreTransitionUpdater. With
 * Unit as the payload type, updates carry no value.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataUpdater;

public final class EmptyTheatreDataModule_ProvidePipPreTransitionUpdaterFactory implements Factory<DataUpdater<Unit>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvidePipPreTransitionUpdaterFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get(); nothing is stored.
   */
  @Override
  public DataUpdater<Unit> get() {
    return providePipPreTransitionUpdater(module);
  }

  /**
   * Stores the module only; no updater exists until get() runs.
   */
  public static EmptyTheatreDataModule_ProvidePipPreTransitionUpdaterFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvidePipPreTransitionUpdaterFactory(module);
  }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static DataUpdater<Unit> providePipPreTransitionUpdater(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.providePipPreTransitionUpdater());
    }
}
