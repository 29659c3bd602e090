/*
 * Binds DataUpdater<ChatCommerceRequest> to an EmptyDataUpdater and offers no matching
 * DataProvider. It cannot share a component with ChatCommerceRequestDataModule, since both bind
 * the same updater type.
 */
package tv.twitch.android.shared.bits.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.shared.bits.ChatCommerceRequest

@Module
class NoopChatCommerceRequestDataModule {
    @Provides
    fun provideChatCommerceRequestUpdater(): DataUpdater<ChatCommerceRequest> = EmptyDataUpdater<ChatCommerceRequest>()
}
