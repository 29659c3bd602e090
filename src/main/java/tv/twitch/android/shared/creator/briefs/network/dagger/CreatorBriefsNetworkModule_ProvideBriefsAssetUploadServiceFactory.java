package tv.twitch.android.shared.creator.briefs.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi;

public final class CreatorBriefsNetworkModule_ProvideBriefsAssetUploadServiceFactory implements Factory<CreatorBriefsApi.BriefsAssetUploadService> {
    /**
     * Builds the asset upload service from the shared Retrofit instance; a null result from the
     * module fails immediately.
     */
    public static CreatorBriefsApi.BriefsAssetUploadService provideBriefsAssetUploadService(CreatorBriefsNetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideBriefsAssetUploadService(retrofit));
    }
}
