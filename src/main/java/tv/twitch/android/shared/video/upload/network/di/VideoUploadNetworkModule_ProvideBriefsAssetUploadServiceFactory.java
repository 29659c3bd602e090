/*
 * Supplies the video asset upload service to the Dagger graph by asking VideoUploadNetworkModule
 * to build it from a Retrofit instance. get() looks up Retrofit from its provider on each call and
 * passes it, with the module, to the static provide method, which rejects a null result.
 */
package tv.twitch.android.shared.video.upload.network.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import tv.twitch.android.shared.video.upload.network.VideoUploadApiImpl;

public final class VideoUploadNetworkModule_ProvideBriefsAssetUploadServiceFactory implements Factory<VideoUploadApiImpl.VideoAssetUploadService> {
  private final VideoUploadNetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public VideoUploadNetworkModule_ProvideBriefsAssetUploadServiceFactory(VideoUploadNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoUploadApiImpl.VideoAssetUploadService get() {
    // Every call does a fresh Retrofit lookup and a fresh module call, so whether the same service
    // is reused depends on the provider and the module.
    return provideBriefsAssetUploadService(this.module, this.retrofitProvider.get());
  }

  public static VideoUploadNetworkModule_ProvideBriefsAssetUploadServiceFactory create(VideoUploadNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new VideoUploadNetworkModule_ProvideBriefsAssetUploadServiceFactory(module, retrofitProvider);
  }

  public static VideoUploadApiImpl.VideoAssetUploadService provideBriefsAssetUploadService(
      VideoUploadNetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideBriefsAssetUploadService(retrofit));
  }
}
