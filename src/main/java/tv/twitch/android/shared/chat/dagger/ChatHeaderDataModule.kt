package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent

/**
 * The chat header's event stream, shared by the header and the screens that react to it.
 */
@Module
abstract class ChatHeaderDataModule {
    companion object {
        @Provides
        fun provideChatHeaderEventDispatcher(): SharedEventDispatcher<ChatHeaderEvent> = SharedEventDispatcher()
    }
}
