/*
 * Exposes a StreamMetadataModelProvider to the graph as a DataProvider of VideoMetadataModel by
 * passing the resolved provider to the module's providesStreamMetadataModelProvider method.
 * Consumers that ask for the DataProvider type get whatever the module returns. They depend only
 * on that interface and never name the concrete provider class.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel;
import tv.twitch.android.feature.theatre.refactor.datasource.StreamMetadataModelProvider;

public final class LiveChannelDataModule_ProvidesStreamMetadataModelProviderFactory implements Factory<DataProvider<VideoMetadataModel>> {
  private final LiveChannelDataModule module;
  /**
   * Resolved on every get(), so the concrete provider's lifetime is set by its own binding, not by
   * this factory.
   */
  private final Provider<StreamMetadataModelProvider> streamMetadataModelProviderProvider;

  public LiveChannelDataModule_ProvidesStreamMetadataModelProviderFactory(LiveChannelDataModule module, Provider<StreamMetadataModelProvider> streamMetadataModelProviderProvider) {
    this.module = module;
    this.streamMetadataModelProviderProvider = streamMetadataModelProviderProvider;
  }

  @Override
  public DataProvider<VideoMetadataModel> get() {
    return providesStreamMetadataModelProvider(module, streamMetadataModelProviderProvider.get());
  }

  public static LiveChannelDataModule_ProvidesStreamMetadataModelProviderFactory create(LiveChannelDataModule module, Provider<StreamMetadataModelProvider> streamMetadataModelProviderProvider) {
    return new LiveChannelDataModule_ProvidesStreamMetadataModelProviderFactory(module, streamMetadataModelProviderProvider);
  }

  public static DataProvider<VideoMetadataModel> providesStreamMetadataModelProvider(
      LiveChannelDataModule instance, StreamMetadataModelProvider streamMetadataModelProvider) {
    // A null result from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesStreamMetadataModelProvider(streamMetadataModelProvider));
  }
}
