package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.ads.AdsPlayable;
import tv.twitch.android.models.videos.VodModel;

/**
 * Factory deriving an AdsPlayable data provider from the VodModel data provider.
 */
public final class VodTheatreFragmentModule_ProvideAdsPlayableProviderFactory implements Factory<DataProvider<AdsPlayable>> {
    public static DataProvider<AdsPlayable> provideAdsPlayableProvider(VodTheatreFragmentModule vodTheatreFragmentModule, DataProvider<VodModel> dataProvider) {
        // The AdsPlayable stream depends on the VodModel provider passed in, which is injected
        // from the VOD model repository.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideAdsPlayableProvider(dataProvider));
    }
}
