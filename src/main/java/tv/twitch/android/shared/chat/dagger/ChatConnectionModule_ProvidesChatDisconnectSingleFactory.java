/*
 * Supplies a Single of Long taken from the connection module's providesChatDisconnectSingle, which
 * needs no other dependencies. The Single is returned as produced, after a null check, and nothing
 * in this class subscribes to it.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

public final class ChatConnectionModule_ProvidesChatDisconnectSingleFactory implements Factory<Single<Long>> {
    private final ChatConnectionModule module;

    public ChatConnectionModule_ProvidesChatDisconnectSingleFactory(ChatConnectionModule module) {
        this.module = module;
    }

    /**
     * Asks the module again on every call, so each call may yield a different Single.
     */
    @Override
    public Single<Long> get() {
        return providesChatDisconnectSingle(this.module);
    }

    public static ChatConnectionModule_ProvidesChatDisconnectSingleFactory create(ChatConnectionModule module) {
        return new ChatConnectionModule_ProvidesChatDisconnectSingleFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null in place of a Single.
     */
    public static Single<Long> providesChatDisconnectSingle(ChatConnectionModule chatConnectionModule) {
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.providesChatDisconnectSingle());
    }
}
