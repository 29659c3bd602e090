package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.clip.datasource.ClipMetadataModelProvider;
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel;

/**
 * Exposes the clip metadata source as a generic VideoMetadataModel provider.
 */
public final class ClipTheatreDataModule_ProvideClipMetadataModelProviderFactory implements Factory<DataProvider<VideoMetadataModel>> {
  @Override
  public DataProvider<VideoMetadataModel> get() {
    return provideClipMetadataModelProvider(null, null);
  }

  /**
   * The module adapts the ClipMetadataModelProvider it is given, and a null result throws.
   */
  public static DataProvider<VideoMetadataModel> provideClipMetadataModelProvider(
      ClipTheatreDataModule instance, ClipMetadataModelProvider clipMetadataModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipMetadataModelProvider(clipMetadataModelProvider));
  }
}
