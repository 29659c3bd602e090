/*
 * Returns the chat header event dispatcher from the companion object of ChatHeaderDataModule, so
 * no module instance or other dependency is needed. For that reason create() takes no arguments.
 * Each get() calls the companion method again, and a null dispatcher is rejected with
 * NullPointerException.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent;

public final class ChatHeaderDataModule_Companion_ProvideChatHeaderEventDispatcherFactory implements Factory<SharedEventDispatcher<ChatHeaderEvent>> {
    public ChatHeaderDataModule_Companion_ProvideChatHeaderEventDispatcherFactory() {
    }

    @Override
    public SharedEventDispatcher<ChatHeaderEvent> get() {
        return provideChatHeaderEventDispatcher();
    }

    public static ChatHeaderDataModule_Companion_ProvideChatHeaderEventDispatcherFactory create() {
        return new ChatHeaderDataModule_Companion_ProvideChatHeaderEventDispatcherFactory();
    }

    /**
     * Callable without any factory instance, since it reaches the companion object directly.
     */
    public static SharedEventDispatcher<ChatHeaderEvent> provideChatHeaderEventDispatcher() {
        return Preconditions.checkNotNullFromProvides(ChatHeaderDataModule.Companion.provideChatHeaderEventDispatcher());
    }
}
