package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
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
    companion object {
        @Provides
        fun provideChatRulesEventDispatcher(): SharedEventDispatcher<ChatRulesEvent> = SharedEventDispatcher()

        @Provides
        fun provideChatRulesRequestDispatcher(): SharedEventDispatcher<ChatRulesRequest> = SharedEventDispatcher()

        @Provides
        fun provideChatRulesStateRepository(): StateObserverRepository<ChatRulesState> = StateObserverRepository()
    }
}
