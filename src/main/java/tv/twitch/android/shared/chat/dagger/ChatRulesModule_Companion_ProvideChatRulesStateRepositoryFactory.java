/*
 * Supplies the repository that holds chat rules state, taken from the module's companion and
 * checked to be non-null. create() returns one shared, stateless factory. get() asks the companion
 * each time, so any reuse of a single repository depends on what the companion returns.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.chat.pub.rules.ChatRulesState;

public final class ChatRulesModule_Companion_ProvideChatRulesStateRepositoryFactory implements Factory<StateObserverRepository<ChatRulesState>> {
    private ChatRulesModule_Companion_ProvideChatRulesStateRepositoryFactory() {
    }

    @Override // javax.inject.Provider
    public StateObserverRepository<ChatRulesState> get() {
        return provideChatRulesStateRepository();
    }

    public static ChatRulesModule_Companion_ProvideChatRulesStateRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null return from the companion fails here with a NullPointerException, not later at the
     * point of use.
     */
    public static StateObserverRepository<ChatRulesState> provideChatRulesStateRepository() {
        return Preconditions.checkNotNullFromProvides(ChatRulesModule.Companion.provideChatRulesStateRepository());
    }

    /**
     * Defers building INSTANCE until create() first reads it, relying on the JVM's one-time class
     * initialization.
     */
    private static final class InstanceHolder {
        private static final ChatRulesModule_Companion_ProvideChatRulesStateRepositoryFactory INSTANCE = new ChatRulesModule_Companion_ProvideChatRulesStateRepositoryFactory();

        private InstanceHolder() {
        }
    }
}
