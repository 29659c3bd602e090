package tv.twitch.android.shared.messageinput.impl.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest

@Module
interface ChatDrawersDataModule {

    @Binds
    fun bindChatDrawerRequestProvider(source: SharedEventDispatcher<ChatDrawerRequest>): DataProvider<ChatDrawerRequest>

    @Binds
    fun bindChatDrawerRequestUpdater(source: SharedEventDispatcher<ChatDrawerRequest>): DataUpdater<ChatDrawerRequest>

    companion object {

        @Provides
        @FragmentScoped
        fun provideChatDrawersRequestDispatcher(): SharedEventDispatcher<ChatDrawerRequest> {
            // One dispatcher per fragment, shared by the drawer request's sender and listener.
            return SharedEventDispatcher()
        }
    }
}
