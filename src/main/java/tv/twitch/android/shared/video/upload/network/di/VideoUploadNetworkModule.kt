/*
 * Supplies Dagger with the video asset upload service, which Retrofit's create builds from the
 * Retrofit instance bound under the "krakenRetrofit" name.
 */
package tv.twitch.android.shared.video.upload.network.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit
import tv.twitch.android.shared.video.upload.network.VideoUploadApiImpl

@Module
class VideoUploadNetworkModule {

    @Provides
    fun provideBriefsAssetUploadService(@Named("krakenRetrofit") retrofit: Retrofit): VideoUploadApiImpl.VideoAssetUploadService =
        retrofit.create(VideoUploadApiImpl.VideoAssetUploadService::class.java)
}
