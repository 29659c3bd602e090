package tv.twitch.android.shared.messageinput.impl.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest

@Module
interface ChatDrawersDataModule {

    companion object {

        @Provides
        fun provideChatDrawersRequestDispatcher(): SharedEventDispatcher<ChatDrawerRequest> {
            // Unscoped provider: every injection site gets its own dispatcher, so sender and
            // listener share events only if one instance is passed between them.
            return SharedEventDispatcher()
        }
    }
}
