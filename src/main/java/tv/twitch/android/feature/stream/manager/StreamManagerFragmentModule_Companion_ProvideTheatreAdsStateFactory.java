/*
 * Binds TheatreAdsStateProvider by passing an EmptyTheatreAdsStateProvider to the companion's
 * provideTheatreAdsState. The companion's return value is what users of the interface receive.
 * get() gets the empty provider from its own provider on each call.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider;
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider;

public final class StreamManagerFragmentModule_Companion_ProvideTheatreAdsStateFactory implements Factory<TheatreAdsStateProvider> {
    /**
     * Source of the EmptyTheatreAdsStateProvider argument; it is asked on every get() and never
     * cached here.
     */
    private final Provider<EmptyTheatreAdsStateProvider> emptyProviderProvider;

    public StreamManagerFragmentModule_Companion_ProvideTheatreAdsStateFactory(Provider<EmptyTheatreAdsStateProvider> provider) {
        this.emptyProviderProvider = provider;
    }

    /**
     * A null result from the companion raises a NullPointerException instead of being returned.
     */
    public static TheatreAdsStateProvider provideTheatreAdsState(EmptyTheatreAdsStateProvider provider) {
        TheatreAdsStateProvider provideTheatreAdsState = StreamManagerFragmentModule.Companion.provideTheatreAdsState(provider);
        Preconditions.checkNotNullFromProvides(provideTheatreAdsState);
        return provideTheatreAdsState;
    }

    @Override
    public TheatreAdsStateProvider get() {
        return provideTheatreAdsState(this.emptyProviderProvider.get());
    }
}
