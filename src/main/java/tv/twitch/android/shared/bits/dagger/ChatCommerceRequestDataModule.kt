package tv.twitch.android.shared.bits.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.bits.ChatCommerceRequest

@Module
interface ChatCommerceRequestDataModule {
    @Module
    companion object {
        /**
         * Not scoped, so each injection site gets its own dispatcher unless the component scopes
         * it.
         */
        @Provides
        fun provideChatCommerceRequestDispatcher(): SharedEventDispatcher<ChatCommerceRequest> =
            SharedEventDispatcher<ChatCommerceRequest>()
    }
}
