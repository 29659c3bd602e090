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
         * Not scoped, so each injection site gets its own dispatcher unless the component scopes
         * it.
         */
        @Provides
        @FragmentScoped
        fun provideChatCommerceRequestDispatcher(): SharedEventDispatcher<ChatCommerceRequest> =
            SharedEventDispatcher<ChatCommerceRequest>()
    }
}
