/*
 * Builds a DataProvider of PreviewImageModel from LivePreviewImageRepository: get() resolves the
 * repository, and LiveChannelDataModule exposes it through the DataProvider interface. Code that
 * injects the result depends only on that interface, not on the repository type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.LivePreviewImageRepository;
import tv.twitch.android.shared.theatre.data.pub.model.PreviewImageModel;

public final class LiveChannelDataModule_ProvidePreviewImageProviderFactory implements Factory<DataProvider<PreviewImageModel>> {
  private final LiveChannelDataModule module;

  /**
   * Looked up per get(), so each preview provider is built from the repository that binding yields
   * at that moment.
   */
  private final Provider<LivePreviewImageRepository> repositoryProvider;

  public LiveChannelDataModule_ProvidePreviewImageProviderFactory(LiveChannelDataModule module,
      Provider<LivePreviewImageRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<PreviewImageModel> get() {
    return providePreviewImageProvider(module, repositoryProvider.get());
  }

  /**
   * Takes the resolved repository; a null DataProvider from the module raises
   * NullPointerException.
   */
  public static DataProvider<PreviewImageModel> providePreviewImageProvider(
      LiveChannelDataModule instance, LivePreviewImageRepository repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePreviewImageProvider(repositoryProvider));
  }
}
