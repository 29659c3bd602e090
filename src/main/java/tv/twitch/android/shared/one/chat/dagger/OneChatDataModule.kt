package tv.twitch.android.shared.one.chat.dagger

import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest

interface OneChatDataModule {
    companion object {
        /**
         * Each call returns a new dispatcher, so producers and consumers share events only if they
         * are handed the same provided instance.
         */
        fun provideOneChatEventDispatcher() = SharedEventDispatcher<OneChatEvent>()

        fun provideOneChatRequestDispatcher() = SharedEventDispatcher<OneChatRequest>()

        fun provideOneChatMessageInputRequestEventDispatcher() = SharedEventDispatcher<Any>()
    }
}
