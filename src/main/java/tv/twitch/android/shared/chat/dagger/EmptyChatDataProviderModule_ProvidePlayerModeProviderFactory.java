/*
 * Exposes the module's PlayerModeProvider by calling module.providePlayerModeProvider() on each
 * get(). A null result throws a NullPointerException, and the factory keeps no cached value
 * between calls.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider;

public final class EmptyChatDataProviderModule_ProvidePlayerModeProviderFactory implements Factory<PlayerModeProvider> {
    /**
     * Kept unchecked; a null module fails when get() dereferences it.
     */
    private final EmptyChatDataProviderModule module;

    public EmptyChatDataProviderModule_ProvidePlayerModeProviderFactory(EmptyChatDataProviderModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public PlayerModeProvider get() {
        return providePlayerModeProvider(this.module);
    }

    public static EmptyChatDataProviderModule_ProvidePlayerModeProviderFactory create(EmptyChatDataProviderModule module) {
        return new EmptyChatDataProviderModule_ProvidePlayerModeProviderFactory(module);
    }

    /**
     * Static form of the provision, with the same null check.
     */
    public static PlayerModeProvider providePlayerModeProvider(EmptyChatDataProviderModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePlayerModeProvider());
    }
}
