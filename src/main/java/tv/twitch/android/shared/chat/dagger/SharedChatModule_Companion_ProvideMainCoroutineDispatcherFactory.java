/*
 * Supplies a CoroutineDispatcher from SharedChatModule's Companion; it needs no inputs and holds
 * no state.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SharedChatModule_Companion_ProvideMainCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
    public SharedChatModule_Companion_ProvideMainCoroutineDispatcherFactory() {
    }

    @Override
    public CoroutineDispatcher get() {
        return provideMainCoroutineDispatcher();
    }

    public static SharedChatModule_Companion_ProvideMainCoroutineDispatcherFactory create() {
        return new SharedChatModule_Companion_ProvideMainCoroutineDispatcherFactory();
    }

    public static CoroutineDispatcher provideMainCoroutineDispatcher() {
        // A null dispatcher from the companion throws NullPointerException rather than being
        // returned.
        return Preconditions.checkNotNullFromProvides(SharedChatModule.Companion.provideMainCoroutineDispatcher());
    }
}
