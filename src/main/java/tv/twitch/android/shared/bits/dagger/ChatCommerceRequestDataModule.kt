/*
 * Binds one fragment-scoped event dispatcher for chat commerce requests as both DataProvider and
 * DataUpdater. Requests sent by one component are then seen by components reading on the same
 * fragment.
 */
package tv.twitch.android.shared.bits.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.bits.ChatCommerceRequest

@Module
interface ChatCommerceRequestDataModule {
    @Binds
    fun bindChatCommerceRequestProvider(impl: SharedEventDispatcher<ChatCommerceRequest>): DataProvider<ChatCommerceRequest>

    @Binds
    fun bindChatCommerceRequestUpdater(impl: SharedEventDispatcher<ChatCommerceRequest>): DataUpdater<ChatCommerceRequest>

    @Module
    companion object {
        /**
         * One dispatcher per screen, shared by the commerce requests' senders and readers.
         */
        @Provides
        @FragmentScoped
        fun provideChatCommerceRequestDispatcher(): SharedEventDispatcher<ChatCommerceRequest> =
            SharedEventDispatcher<ChatCommerceRequest>()
    }
}
