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
    fun bindChatCommerceRequestProvider(source: SharedEventDispatcher<ChatCommerceRequest>): DataProvider<ChatCommerceRequest>

    @Binds
    fun bindChatCommerceRequestUpdater(source: SharedEventDispatcher<ChatCommerceRequest>): DataUpdater<ChatCommerceRequest>

    @Module
    companion object {
        /**
         * One dispatcher per fragment, shared by the request's senders and listeners.
         */
        @Provides
        @FragmentScoped
        fun provideChatCommerceRequestDispatcher(): SharedEventDispatcher<ChatCommerceRequest> =
            SharedEventDispatcher<ChatCommerceRequest>()
    }
}
