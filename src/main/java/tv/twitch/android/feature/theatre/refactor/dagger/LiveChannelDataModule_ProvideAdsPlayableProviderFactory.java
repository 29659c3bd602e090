/*
 * Builds a DataProvider of AdsPlayable from the stream's DataProvider of StreamModel. get()
 * resolves the stream-model provider, then lets LiveChannelDataModule derive the ads source from
 * it, and throws NullPointerException if the module yields null.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.ads.AdsPlayable;
import tv.twitch.android.models.streams.StreamModel;

public final class LiveChannelDataModule_ProvideAdsPlayableProviderFactory implements Factory<DataProvider<AdsPlayable>> {
  private final LiveChannelDataModule module;

  /**
   * Resolved inside get(), so a stream-model binding that cannot be built shows up as an error
   * only when an AdsPlayable provider is requested.
   */
  private final Provider<DataProvider<StreamModel>> streamModelProvider;

  public LiveChannelDataModule_ProvideAdsPlayableProviderFactory(LiveChannelDataModule module,
      Provider<DataProvider<StreamModel>> streamModelProvider) {
    this.module = module;
    this.streamModelProvider = streamModelProvider;
  }

  @Override
  public DataProvider<AdsPlayable> get() {
    return provideAdsPlayableProvider(module, streamModelProvider.get());
  }

  /**
   * Takes the already resolved stream-model provider; callers that bypass get() must resolve it
   * themselves.
   */
  public static DataProvider<AdsPlayable> provideAdsPlayableProvider(LiveChannelDataModule instance,
      DataProvider<StreamModel> streamModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsPlayableProvider(streamModelProvider));
  }
}
