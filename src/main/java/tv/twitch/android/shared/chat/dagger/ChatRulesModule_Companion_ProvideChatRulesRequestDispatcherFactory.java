/*
 * Supplies the shared dispatcher for chat rules requests through the module's companion, throwing
 * a NullPointerException if the companion returns null. create() always hands back one shared
 * factory, and get() delegates to the static method on every call without caching the dispatcher.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.rules.ChatRulesRequest;

public final class ChatRulesModule_Companion_ProvideChatRulesRequestDispatcherFactory implements Factory<SharedEventDispatcher<ChatRulesRequest>> {
    private ChatRulesModule_Companion_ProvideChatRulesRequestDispatcherFactory() {
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<ChatRulesRequest> get() {
        return provideChatRulesRequestDispatcher();
    }

    public static ChatRulesModule_Companion_ProvideChatRulesRequestDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static so callers can obtain the dispatcher without a factory instance; it applies the same
     * null check as get().
     */
    public static SharedEventDispatcher<ChatRulesRequest> provideChatRulesRequestDispatcher() {
        return Preconditions.checkNotNullFromProvides(ChatRulesModule.Companion.provideChatRulesRequestDispatcher());
    }

    /**
     * Lazy holder: INSTANCE is created when this class is first loaded, once per class loader.
     */
    private static final class InstanceHolder {
        private static final ChatRulesModule_Companion_ProvideChatRulesRequestDispatcherFactory INSTANCE = new ChatRulesModule_Companion_ProvideChatRulesRequestDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
