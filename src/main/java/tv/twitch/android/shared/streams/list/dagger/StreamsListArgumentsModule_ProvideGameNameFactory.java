package tv.twitch.android.shared.streams.list.dagger;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.util.Optional;

public final class StreamsListArgumentsModule_ProvideGameNameFactory implements Factory<Optional<String>> {
    @Override // javax.inject.Provider
    public Optional<String> get() {
        return provideGameName(null, null);
    }

    /**
     * Returns the module's value unchanged. A null from the module raises an exception here
     * instead of being injected.
     */
    public static Optional<String> provideGameName(StreamsListArgumentsModule streamsListArgumentsModule, SavedStateHandle savedStateHandle) {
        return Preconditions.checkNotNullFromProvides(streamsListArgumentsModule.provideGameName(savedStateHandle));
    }
}
