package tv.twitch.android.shared.chat.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.chat.pub.rules.ChatRulesEvent
import tv.twitch.android.shared.chat.pub.rules.ChatRulesRequest
import tv.twitch.android.shared.chat.pub.rules.ChatRulesState

/**
 * The chat rules streams of one chat screen: rules events and requests, and the current rules
 * state.
 */
@Module
abstract class ChatRulesModule {
    @Binds
    abstract fun bindChatRulesEventProvider(source: SharedEventDispatcher<ChatRulesEvent>): DataProvider<ChatRulesEvent>

    @Binds
    abstract fun bindChatRulesEventUpdater(source: SharedEventDispatcher<ChatRulesEvent>): DataUpdater<ChatRulesEvent>

    @Binds
    abstract fun bindChatRulesRequestProvider(source: SharedEventDispatcher<ChatRulesRequest>): DataProvider<ChatRulesRequest>

    @Binds
    abstract fun bindChatRulesRequestUpdater(source: SharedEventDispatcher<ChatRulesRequest>): DataUpdater<ChatRulesRequest>

    @Binds
    abstract fun bindChatRulesStateProvider(source: StateObserverRepository<ChatRulesState>): DataProvider<ChatRulesState>

    @Binds
    abstract fun bindChatRulesStateUpdater(source: StateObserverRepository<ChatRulesState>): DataUpdater<ChatRulesState>

    companion object {
        @Provides
        @FragmentScoped
        fun provideChatRulesEventDispatcher(): SharedEventDispatcher<ChatRulesEvent> = SharedEventDispatcher()

        @Provides
        @FragmentScoped
        fun provideChatRulesRequestDispatcher(): SharedEventDispatcher<ChatRulesRequest> = SharedEventDispatcher()

        @Provides
        @FragmentScoped
        fun provideChatRulesStateRepository(): StateObserverRepository<ChatRulesState> = StateObserverRepository()
    }
}
