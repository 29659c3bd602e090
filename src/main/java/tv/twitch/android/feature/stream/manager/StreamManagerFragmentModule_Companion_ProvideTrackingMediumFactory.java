/*
 * Derives the tracking medium String from an argument Bundle. get() fetches the Bundle from its
 * provider and passes it to the companion's provideTrackingMedium.
 */
package tv.twitch.android.feature.stream.manager;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamManagerFragmentModule_Companion_ProvideTrackingMediumFactory implements Factory<String> {
    private final Provider<Bundle> bundleProvider;

    public StreamManagerFragmentModule_Companion_ProvideTrackingMediumFactory(Provider<Bundle> provider) {
        this.bundleProvider = provider;
    }

    /**
     * Whatever the companion reads from the Bundle, a null result is rejected with a
     * NullPointerException.
     */
    public static String provideTrackingMedium(Bundle bundle) {
        String provideTrackingMedium = StreamManagerFragmentModule.Companion.provideTrackingMedium(bundle);
        Preconditions.checkNotNullFromProvides(provideTrackingMedium);
        return provideTrackingMedium;
    }

    @Override
    public String get() {
        return provideTrackingMedium(this.bundleProvider.get());
    }
}
