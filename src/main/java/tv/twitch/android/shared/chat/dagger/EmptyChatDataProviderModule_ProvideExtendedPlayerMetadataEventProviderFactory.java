/*
 * Exposes the module's DataProvider of ExtendedPlayerMetadataState through
 * module.provideExtendedPlayerMetadataEventProvider(), called on every get(). A null result raises
 * a NullPointerException. This class keeps no copy, so reuse of one DataProvider depends entirely
 * on what the module returns.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState;

public final class EmptyChatDataProviderModule_ProvideExtendedPlayerMetadataEventProviderFactory implements Factory<DataProvider<ExtendedPlayerMetadataState>> {
    /**
     * Not checked at construction; a null module surfaces as an exception only once get() runs.
     */
    private final EmptyChatDataProviderModule module;

    public EmptyChatDataProviderModule_ProvideExtendedPlayerMetadataEventProviderFactory(EmptyChatDataProviderModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public DataProvider<ExtendedPlayerMetadataState> get() {
        return provideExtendedPlayerMetadataEventProvider(this.module);
    }

    public static EmptyChatDataProviderModule_ProvideExtendedPlayerMetadataEventProviderFactory create(EmptyChatDataProviderModule module) {
        return new EmptyChatDataProviderModule_ProvideExtendedPlayerMetadataEventProviderFactory(module);
    }

    /**
     * Static provision for callers holding the module directly, guarded against a null return like
     * get().
     */
    public static DataProvider<ExtendedPlayerMetadataState> provideExtendedPlayerMetadataEventProvider(EmptyChatDataProviderModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideExtendedPlayerMetadataEventProvider());
    }
}
