package tv.twitch.android.shared.messageinput.impl.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.messageinput.pub.BitsSelectorVisibility
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputState
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState
import tv.twitch.android.shared.messageinput.pub.tray.ViewAlertCustomizationAccordionEvent

@Module
internal interface MessageInputDataModule {
    companion object {

        /**
         * None of these providers is scoped, so each injection creates a fresh repository or
         * dispatcher; consumers must receive the same instance to see each other's state.
         */
        @Provides
        @JvmName("provideBitsSelectorVisibility\$shared_messageinput_impl_release")
        internal fun provideBitsSelectorVisibility() = StateObserverRepository<BitsSelectorVisibility>()

        @Provides
        @JvmName("provideChatMessageInputRequestEventDispatcher\$shared_messageinput_impl_release")
        internal fun provideChatMessageInputRequestEventDispatcher() =
            SharedEventDispatcher<ChatMessageInputRequest>()

        @Provides
        @JvmName("provideChatMessageInputState\$shared_messageinput_impl_release")
        internal fun provideChatMessageInputState() = StateObserverRepository<ChatMessageInputState>()

        /**
         * Unlike its siblings this provider is not internal, so it is visible outside the module's
         * Kotlin module.
         */
        @Provides
        fun provideChatRestrictionDisplayTypeEventDispatcher() =
            SharedEventDispatcher<ChatRestrictionsDisplayType>()

        @Provides
        @JvmName("provideChatTrayRequestDispatcher\$shared_messageinput_impl_release")
        internal fun provideChatTrayRequestDispatcher() = SharedEventDispatcher<ChatTrayRequest>()

        @Provides
        @JvmName("provideChatTrayState\$shared_messageinput_impl_release")
        internal fun provideChatTrayState() = StateObserverRepository<ChatTrayState>()

        @Provides
        @JvmName("provideViewAlertCustomizationAccordionEventDispatcher\$shared_messageinput_impl_release")
        internal fun provideViewAlertCustomizationAccordionEventDispatcher() =
            SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>()
    }
}
