/*
 * Dagger factory that exposes ClipTheatreDataModule.pipReadySignalProvider() as a
 * DataProvider<NativePipReadySignal>. get() goes through the static method on every request and
 * caches nothing.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.NativePipReadySignal;

public final class ClipTheatreDataModule_PipReadySignalProviderFactory implements Factory<DataProvider<NativePipReadySignal>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_PipReadySignalProviderFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<NativePipReadySignal> get() {
    return pipReadySignalProvider(module);
  }

  public static DataProvider<NativePipReadySignal> pipReadySignalProvider(
      ClipTheatreDataModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.pipReadySignalProvider());
  }
}
