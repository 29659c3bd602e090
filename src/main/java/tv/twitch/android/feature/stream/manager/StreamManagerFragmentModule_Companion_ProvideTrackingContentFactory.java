/*
 * Derives the tracking content String from an argument Bundle. get() fetches the Bundle from its
 * provider and passes it to the companion's provideTrackingContent.
 */
package tv.twitch.android.feature.stream.manager;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamManagerFragmentModule_Companion_ProvideTrackingContentFactory implements Factory<String> {
    private final Provider<Bundle> bundleProvider;

    public StreamManagerFragmentModule_Companion_ProvideTrackingContentFactory(Provider<Bundle> provider) {
        this.bundleProvider = provider;
    }

    /**
     * Whatever the companion reads from the Bundle, a null result is rejected with a
     * NullPointerException.
     */
    public static String provideTrackingContent(Bundle bundle) {
        String provideTrackingContent = StreamManagerFragmentModule.Companion.provideTrackingContent(bundle);
        Preconditions.checkNotNullFromProvides(provideTrackingContent);
        return provideTrackingContent;
    }

    @Override
    public String get() {
        return provideTrackingContent(this.bundleProvider.get());
    }
}
