package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

public final class ChatConnectionModule_ProvidesChatDisconnectSingleFactory implements Factory<Single<Long>> {
    /**
     * The Single emits a Long. A null Single from the module throws immediately.
     */
    public static Single<Long> providesChatDisconnectSingle(ChatConnectionModule chatConnectionModule) {
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.providesChatDisconnectSingle());
    }
}
