/*
 * Supplies the dependency graph with a BriefsAssetUploadService that Retrofit builds from the
 * instance qualified as "krakenRetrofit".
 */
package tv.twitch.android.shared.creator.briefs.network.dagger

import javax.inject.Named

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi

@Module
class CreatorBriefsNetworkModule {
	@Provides
	fun provideBriefsAssetUploadService(@Named("krakenRetrofit") retrofit: Retrofit): CreatorBriefsApi.BriefsAssetUploadService {
		return retrofit.create(CreatorBriefsApi.BriefsAssetUploadService::class.java)
	}
}
