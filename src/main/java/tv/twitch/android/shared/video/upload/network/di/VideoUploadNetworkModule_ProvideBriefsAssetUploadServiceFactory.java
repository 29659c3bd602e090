package tv.twitch.android.shared.video.upload.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import tv.twitch.android.shared.video.upload.network.VideoUploadApiImpl;

/**
 * Factory for the upload service made by the module from the given Retrofit; a null result from
 * the module fails at once instead of being injected.
 */
public final class VideoUploadNetworkModule_ProvideBriefsAssetUploadServiceFactory implements Factory<VideoUploadApiImpl.VideoAssetUploadService> {
  public static VideoUploadApiImpl.VideoAssetUploadService provideBriefsAssetUploadService(
      VideoUploadNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBriefsAssetUploadService(retrofit));
  }
}
