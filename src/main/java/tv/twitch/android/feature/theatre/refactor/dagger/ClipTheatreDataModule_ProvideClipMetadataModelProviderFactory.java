/*
 * Dagger factory that hands a ClipMetadataModelProvider to
 * ClipTheatreDataModule.provideClipMetadataModelProvider and returns the result as a
 * DataProvider<VideoMetadataModel>. The concrete provider arrives through an injected Provider,
 * and callers of get() receive it typed only as a DataProvider.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.clip.datasource.ClipMetadataModelProvider;
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel;

public final class ClipTheatreDataModule_ProvideClipMetadataModelProviderFactory implements Factory<DataProvider<VideoMetadataModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<ClipMetadataModelProvider> clipMetadataModelProviderProvider;

  public ClipTheatreDataModule_ProvideClipMetadataModelProviderFactory(ClipTheatreDataModule module,
      Provider<ClipMetadataModelProvider> clipMetadataModelProviderProvider) {
    this.module = module;
    this.clipMetadataModelProviderProvider = clipMetadataModelProviderProvider;
  }

  @Override
  public DataProvider<VideoMetadataModel> get() {
    // Resolves the concrete provider on every call; whether that is a new instance depends on its
    // binding.
    return provideClipMetadataModelProvider(module, clipMetadataModelProviderProvider.get());
  }

  public static DataProvider<VideoMetadataModel> provideClipMetadataModelProvider(
      ClipTheatreDataModule instance, ClipMetadataModelProvider clipMetadataModelProvider) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideClipMetadataModelProvider(clipMetadataModelProvider));
  }
}
