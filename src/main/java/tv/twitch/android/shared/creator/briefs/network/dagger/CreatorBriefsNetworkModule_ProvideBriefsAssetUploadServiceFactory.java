/*
 * Supplies CreatorBriefsApi.BriefsAssetUploadService to Dagger by passing a Retrofit instance to
 * the module's provideBriefsAssetUploadService. Retrofit is pulled from its Provider inside get,
 * and the factory caches nothing, so each get reaches the module again. A null service from the
 * module raises an exception through checkNotNullFromProvides.
 */
package tv.twitch.android.shared.creator.briefs.network.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi;

public final class CreatorBriefsNetworkModule_ProvideBriefsAssetUploadServiceFactory implements Factory<CreatorBriefsApi.BriefsAssetUploadService> {
    private final CreatorBriefsNetworkModule module;
    /**
     * The provider is read lazily on every get call. That provider's own binding decides whether
     * calls share one Retrofit instance.
     */
    private final Provider<Retrofit> retrofitProvider;

    public CreatorBriefsNetworkModule_ProvideBriefsAssetUploadServiceFactory(CreatorBriefsNetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CreatorBriefsApi.BriefsAssetUploadService get() {
        return provideBriefsAssetUploadService(this.module, this.retrofitProvider.get());
    }

    public static CreatorBriefsNetworkModule_ProvideBriefsAssetUploadServiceFactory create(CreatorBriefsNetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new CreatorBriefsNetworkModule_ProvideBriefsAssetUploadServiceFactory(module, retrofitProvider);
    }

    public static CreatorBriefsApi.BriefsAssetUploadService provideBriefsAssetUploadService(CreatorBriefsNetworkModule instance, Retrofit retrofit) {
        // The Retrofit passed in here is used directly, so callers of the static method control
        // which client the service is built from.
        return Preconditions.checkNotNullFromProvides(instance.provideBriefsAssetUploadService(retrofit));
    }
}
