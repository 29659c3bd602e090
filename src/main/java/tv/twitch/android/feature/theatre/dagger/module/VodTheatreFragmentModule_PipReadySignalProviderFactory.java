/*
 * Supplies a DataProvider<NativePipReadySignal> from
 * VodTheatreFragmentModule.pipReadySignalProvider, which takes no arguments. get() delegates to
 * the static method, which wraps the call in Preconditions.checkNotNullFromProvides so a null
 * provider fails immediately.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.NativePipReadySignal;

public final class VodTheatreFragmentModule_PipReadySignalProviderFactory implements Factory<DataProvider<NativePipReadySignal>> {
  private final VodTheatreFragmentModule module;

  public VodTheatreFragmentModule_PipReadySignalProviderFactory(VodTheatreFragmentModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<NativePipReadySignal> get() {
    // Reruns the module method on every call; nothing is stored.
    return pipReadySignalProvider(module);
  }

  public static VodTheatreFragmentModule_PipReadySignalProviderFactory create(VodTheatreFragmentModule module) {
    return new VodTheatreFragmentModule_PipReadySignalProviderFactory(module);
  }

    public static DataProvider<NativePipReadySignal> pipReadySignalProvider(VodTheatreFragmentModule vodTheatreFragmentModule) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.pipReadySignalProvider());
    }
}
