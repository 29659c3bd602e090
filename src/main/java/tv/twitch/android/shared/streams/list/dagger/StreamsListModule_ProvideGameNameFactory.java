/*
 * Dagger factory that supplies the optional game name that StreamsListModule takes from an
 * argument Bundle. The static method lets callers bypass the factory, and it throws if the module
 * returns null.
 */
package tv.twitch.android.shared.streams.list.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.util.Optional;

public final class StreamsListModule_ProvideGameNameFactory implements Factory<Optional<String>> {
    private final StreamsListModule module;

    private final Provider<Bundle> bundleProvider;

    public StreamsListModule_ProvideGameNameFactory(StreamsListModule module,
        Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override // javax.inject.Provider
    public Optional<String> get() {
        return provideGameName(module, bundleProvider.get());
    }

    public static Optional<String> provideGameName(StreamsListModule streamsListModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(streamsListModule.provideGameName(bundle));
    }
}
