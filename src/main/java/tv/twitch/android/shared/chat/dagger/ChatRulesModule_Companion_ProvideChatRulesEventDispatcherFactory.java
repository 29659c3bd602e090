/*
 * Supplies the shared dispatcher for chat rules events by asking the module's companion for it and
 * rejecting a null result with a NullPointerException. Callers get one shared factory through
 * create(). Each get() call asks the companion again, and nothing is cached in this class.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.rules.ChatRulesEvent;

public final class ChatRulesModule_Companion_ProvideChatRulesEventDispatcherFactory implements Factory<SharedEventDispatcher<ChatRulesEvent>> {
    private ChatRulesModule_Companion_ProvideChatRulesEventDispatcherFactory() {
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<ChatRulesEvent> get() {
        return provideChatRulesEventDispatcher();
    }

    public static ChatRulesModule_Companion_ProvideChatRulesEventDispatcherFactory create() {
        // Returns the same instance on every call; the factory keeps no state, so sharing it
        // cannot leak data between callers.
        return InstanceHolder.INSTANCE;
    }

    public static SharedEventDispatcher<ChatRulesEvent> provideChatRulesEventDispatcher() {
        return Preconditions.checkNotNullFromProvides(ChatRulesModule.Companion.provideChatRulesEventDispatcher());
    }

    /**
     * Holds the single instance, which the JVM builds once and thread-safely the first time this
     * class is touched.
     */
    private static final class InstanceHolder {
        private static final ChatRulesModule_Companion_ProvideChatRulesEventDispatcherFactory INSTANCE = new ChatRulesModule_Companion_ProvideChatRulesEventDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
