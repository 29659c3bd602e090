package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityCalculator
import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityProvider

/**
 * Decides when the chat header shows, for the screens that have one.
 */
@Module
class ChatHeaderModule {
    @Provides
    fun provideChatHeaderVisibilityCalculator(
        chatHeaderVisibilityCalculator: ChatHeaderVisibilityCalculator
    ): ChatHeaderVisibilityProvider = chatHeaderVisibilityCalculator
}
