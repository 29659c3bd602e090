/*
 * Exposes a HypeTrainStyleProvider as a DataProvider of HypeTrainStyle. get takes an instance from
 * its provider, the module method decides what is returned, and checkNotNullFromProvides rejects a
 * null result.
 */
package tv.twitch.android.shared.hypetrain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;

public final class HypeTrainModule_ProvideHypeTrainStyleProviderFactory implements Factory<DataProvider<HypeTrainStyle>> {
  private final HypeTrainModule module;
  private final Provider<HypeTrainStyleProvider> styleProviderProvider;

  public HypeTrainModule_ProvideHypeTrainStyleProviderFactory(HypeTrainModule module,
      Provider<HypeTrainStyleProvider> styleProviderProvider) {
    this.module = module;
    this.styleProviderProvider = styleProviderProvider;
  }

  @Override
  public DataProvider<HypeTrainStyle> get() {
    // Each call asks the provider again; whether that yields a new or a shared instance depends on
    // how the provider is bound.
    return provideHypeTrainStyleProvider(module, styleProviderProvider.get());
  }

  public static DataProvider<HypeTrainStyle> provideHypeTrainStyleProvider(HypeTrainModule instance,
      HypeTrainStyleProvider styleProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypeTrainStyleProvider(styleProvider));
  }
}
