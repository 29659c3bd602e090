/*
 * Produces the DataProvider of NativePipReadySignal by first resolving a
 * TheatreInitializationTierProvider and then passing it to
 * LiveChannelDataModule.pipReadySignalProvider. The tier provider is pulled fresh on each get(),
 * so the signal provider is built from whatever that binding yields at that moment.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider;
import tv.twitch.android.shared.theatre.data.pub.model.NativePipReadySignal;

public final class LiveChannelDataModule_PipReadySignalProviderFactory implements Factory<DataProvider<NativePipReadySignal>> {
  private final LiveChannelDataModule module;

  /**
   * Held as a Provider rather than an instance, so nothing about the tier is resolved when this
   * factory is constructed.
   */
  private final Provider<TheatreInitializationTierProvider> theatreInitTierProvider;

  public LiveChannelDataModule_PipReadySignalProviderFactory(LiveChannelDataModule module,
      Provider<TheatreInitializationTierProvider> theatreInitTierProvider) {
    this.module = module;
    this.theatreInitTierProvider = theatreInitTierProvider;
  }

  @Override
  public DataProvider<NativePipReadySignal> get() {
    return pipReadySignalProvider(module, theatreInitTierProvider.get());
  }

  /**
   * The null check covers only the module's result; the tier argument is passed through as given.
   */
  public static DataProvider<NativePipReadySignal> pipReadySignalProvider(
      LiveChannelDataModule instance,
      TheatreInitializationTierProvider theatreInitTierProvider) {
    return Preconditions.checkNotNullFromProvides(instance.pipReadySignalProvider(theatreInitTierProvider));
  }
}
