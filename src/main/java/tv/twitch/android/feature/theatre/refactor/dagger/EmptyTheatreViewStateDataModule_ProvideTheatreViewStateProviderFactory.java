/*
 * Connects EmptyTheatreViewStateDataModule to anything that injects a DataProvider of
 * TheatreViewState. The module method takes no arguments, so get() needs only the module held
 * since construction.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState;

public final class EmptyTheatreViewStateDataModule_ProvideTheatreViewStateProviderFactory implements Factory<DataProvider<TheatreViewState>> {
  /**
   * Stored unchecked; a null module surfaces only when get() runs.
   */
  private final EmptyTheatreViewStateDataModule module;

  public EmptyTheatreViewStateDataModule_ProvideTheatreViewStateProviderFactory(
      EmptyTheatreViewStateDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<TheatreViewState> get() {
    return provideTheatreViewStateProvider(module);
  }

  /**
   * Static entry point that takes the module directly, with the same non-null rule on the module's
   * result as get().
   */
  public static DataProvider<TheatreViewState> provideTheatreViewStateProvider(
      EmptyTheatreViewStateDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreViewStateProvider());
  }
}
