/*
 * Dagger factory that supplies the optional game ID that StreamsListModule takes from an argument
 * Bundle. get fetches the Bundle each time and delegates, and a null result throws in
 * checkNotNullFromProvides.
 */
package tv.twitch.android.shared.streams.list.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.util.Optional;

public final class StreamsListModule_ProvideOptionalGameIdFactory implements Factory<Optional<String>> {
    private final StreamsListModule module;

    private final Provider<Bundle> bundleProvider;

    public StreamsListModule_ProvideOptionalGameIdFactory(StreamsListModule module,
        Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override // javax.inject.Provider
    public Optional<String> get() {
        return provideOptionalGameId(module, bundleProvider.get());
    }

    public static Optional<String> provideOptionalGameId(StreamsListModule streamsListModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(streamsListModule.provideOptionalGameId(bundle));
    }
}
