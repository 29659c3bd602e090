/*
 * Dagger factory that passes a ClipPreviewImageRepository into
 * ClipTheatreDataModule.provideImagePreviewProvider and returns the result as a
 * DataProvider<PreviewImageModel>. The repository comes from an injected Provider, so this class
 * never builds or holds one itself.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.ClipPreviewImageRepository;
import tv.twitch.android.shared.theatre.data.pub.model.PreviewImageModel;

public final class ClipTheatreDataModule_ProvideImagePreviewProviderFactory implements Factory<DataProvider<PreviewImageModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<ClipPreviewImageRepository> clipPreviewImageRepositoryProvider;

  public ClipTheatreDataModule_ProvideImagePreviewProviderFactory(ClipTheatreDataModule module,
      Provider<ClipPreviewImageRepository> clipPreviewImageRepositoryProvider) {
    this.module = module;
    this.clipPreviewImageRepositoryProvider = clipPreviewImageRepositoryProvider;
  }

  @Override
  public DataProvider<PreviewImageModel> get() {
    // Asks the Provider for the repository on every call before delegating to the module.
    return provideImagePreviewProvider(module, clipPreviewImageRepositoryProvider.get());
  }

  public static DataProvider<PreviewImageModel> provideImagePreviewProvider(
      ClipTheatreDataModule instance,
      ClipPreviewImageRepository clipPreviewImageRepository) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImagePreviewProvider(clipPreviewImageRepository));
  }
}
