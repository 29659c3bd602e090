/*
 * Derives a DataProvider of ChannelModel from the stream's DataProvider of StreamModel: get()
 * resolves the stream-model provider first, then LiveChannelDataModule maps it. Its input has the
 * type that the stream-model provider factory produces, which is itself built from the
 * stream-model repository.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.channel.ChannelModel;
import tv.twitch.android.models.streams.StreamModel;

public final class LiveChannelDataModule_ProvideStreamChannelModelProviderFactory implements Factory<DataProvider<ChannelModel>> {
  private final LiveChannelDataModule module;

  /**
   * Resolved inside get(), so the stream-model chain is built only when channel data is requested.
   */
  private final Provider<DataProvider<StreamModel>> streamModelProvider;

  public LiveChannelDataModule_ProvideStreamChannelModelProviderFactory(
      LiveChannelDataModule module,
      Provider<DataProvider<StreamModel>> streamModelProvider) {
    this.module = module;
    this.streamModelProvider = streamModelProvider;
  }

  @Override
  public DataProvider<ChannelModel> get() {
    return provideStreamChannelModelProvider(module, streamModelProvider.get());
  }

  /**
   * Takes a resolved stream-model provider; only the module's result is checked for null.
   */
  public static DataProvider<ChannelModel> provideStreamChannelModelProvider(
      LiveChannelDataModule instance, DataProvider<StreamModel> streamModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamChannelModelProvider(streamModelProvider));
  }
}
