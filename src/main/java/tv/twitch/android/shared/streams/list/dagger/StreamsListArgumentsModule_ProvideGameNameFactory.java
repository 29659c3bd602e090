/*
 * Dagger factory that supplies the optional game name by asking StreamsListArgumentsModule to read
 * it from a SavedStateHandle. An empty Optional is a valid result, but a null one makes
 * checkNotNullFromProvides throw.
 */
package tv.twitch.android.shared.streams.list.dagger;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.util.Optional;

public final class StreamsListArgumentsModule_ProvideGameNameFactory implements Factory<Optional<String>> {
    private final StreamsListArgumentsModule module;

    private final Provider<SavedStateHandle> savedStateHandleProvider;

    public StreamsListArgumentsModule_ProvideGameNameFactory(StreamsListArgumentsModule module,
        Provider<SavedStateHandle> savedStateHandleProvider) {
        this.module = module;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override // javax.inject.Provider
    public Optional<String> get() {
        // The handle provider is asked on every get, and this factory caches nothing between
        // calls.
        return provideGameName(module, savedStateHandleProvider.get());
    }

    public static Optional<String> provideGameName(StreamsListArgumentsModule streamsListArgumentsModule, SavedStateHandle savedStateHandle) {
        return Preconditions.checkNotNullFromProvides(streamsListArgumentsModule.provideGameName(savedStateHandle));
    }
}
