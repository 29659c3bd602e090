package tv.twitch.android.shared.chat.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent

/**
 * The chat header's event stream, shared by the header and the screens that react to it.
 */
@Module
abstract class ChatHeaderDataModule {
    @Binds
    abstract fun bindChatHeaderEventProvider(source: SharedEventDispatcher<ChatHeaderEvent>): DataProvider<ChatHeaderEvent>

    @Binds
    abstract fun bindChatHeaderEventUpdater(source: SharedEventDispatcher<ChatHeaderEvent>): DataUpdater<ChatHeaderEvent>

    companion object {
        @Provides
        @FragmentScoped
        fun provideChatHeaderEventDispatcher(): SharedEventDispatcher<ChatHeaderEvent> = SharedEventDispatcher()
    }
}
