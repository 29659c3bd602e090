/*
 * Binds IChatPropertiesProvider to NoOpChatPropertiesProvider, so code in this graph that asks for
 * chat properties receives streams that emit nothing.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.chatNoOp

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider

@Module
object CreatorBriefsEmotePickerChatNoOpModule {

    @Provides
    fun providesChatPropertiesProvider(
        chatPropertiesProvider: NoOpChatPropertiesProvider
    ): IChatPropertiesProvider {
        return chatPropertiesProvider
    }

}
