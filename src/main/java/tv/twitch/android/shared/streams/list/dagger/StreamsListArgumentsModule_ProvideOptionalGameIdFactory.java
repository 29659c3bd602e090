/*
 * Dagger factory that supplies the optional game ID by passing a SavedStateHandle to
 * StreamsListArgumentsModule. An absent ID comes back as an empty Optional, while a null from the
 * module throws in checkNotNullFromProvides.
 */
package tv.twitch.android.shared.streams.list.dagger;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.util.Optional;

public final class StreamsListArgumentsModule_ProvideOptionalGameIdFactory implements Factory<Optional<String>> {
    private final StreamsListArgumentsModule module;

    private final Provider<SavedStateHandle> savedStateHandleProvider;

    public StreamsListArgumentsModule_ProvideOptionalGameIdFactory(StreamsListArgumentsModule module,
        Provider<SavedStateHandle> savedStateHandleProvider) {
        this.module = module;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override // javax.inject.Provider
    public Optional<String> get() {
        // A new handle lookup and a new module call happen on each get, since nothing is stored
        // here.
        return provideOptionalGameId(module, savedStateHandleProvider.get());
    }

    public static Optional<String> provideOptionalGameId(StreamsListArgumentsModule streamsListArgumentsModule, SavedStateHandle savedStateHandle) {
        return Preconditions.checkNotNullFromProvides(streamsListArgumentsModule.provideOptionalGameId(savedStateHandle));
    }
}
