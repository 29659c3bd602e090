package tv.twitch.android.shared.one.chat.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest

@Module
interface OneChatDataModule {
    companion object {
        /**
         * Each call returns a new dispatcher, so producers and consumers share events only if they
         * are handed the same provided instance.
         */
        @Provides
        fun provideOneChatEventDispatcher() = SharedEventDispatcher<OneChatEvent>()

        @Provides
        fun provideOneChatRequestDispatcher() = SharedEventDispatcher<OneChatRequest>()

        @Provides
        fun provideOneChatMessageInputRequestEventDispatcher() = SharedEventDispatcher<Any>()
    }
}
