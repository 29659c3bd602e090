/*
 * Exposes the injected NoOpChatHeaderVisibilityCalculator as the ChatHeaderVisibilityProvider, so
 * code that asks for the provider receives that calculator instance.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityProvider
import tv.twitch.android.shared.chat.chatheader.NoOpChatHeaderVisibilityCalculator

@Module
class NoOpChatHeaderModule {

    @Provides
    fun provideNoOpChatHeaderModule(noOpChatHeaderVisibilityCalculator: NoOpChatHeaderVisibilityCalculator): ChatHeaderVisibilityProvider =
        noOpChatHeaderVisibilityCalculator
}
