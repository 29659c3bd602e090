package tv.twitch.android.shared.messageinput.impl.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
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
    @Binds
    fun bindBitsSelectorVisibilityProvider(source: StateObserverRepository<BitsSelectorVisibility>): DataProvider<BitsSelectorVisibility>

    @Binds
    fun bindBitsSelectorVisibilityUpdater(source: StateObserverRepository<BitsSelectorVisibility>): DataUpdater<BitsSelectorVisibility>

    @Binds
    fun bindChatMessageInputRequestProvider(source: SharedEventDispatcher<ChatMessageInputRequest>): DataProvider<ChatMessageInputRequest>

    @Binds
    fun bindChatMessageInputRequestUpdater(source: SharedEventDispatcher<ChatMessageInputRequest>): DataUpdater<ChatMessageInputRequest>

    @Binds
    fun bindChatMessageInputStateProvider(source: StateObserverRepository<ChatMessageInputState>): DataProvider<ChatMessageInputState>

    @Binds
    fun bindChatMessageInputStateUpdater(source: StateObserverRepository<ChatMessageInputState>): DataUpdater<ChatMessageInputState>

    @Binds
    fun bindChatRestrictionsDisplayTypeProvider(source: SharedEventDispatcher<ChatRestrictionsDisplayType>): DataProvider<ChatRestrictionsDisplayType>

    @Binds
    fun bindChatRestrictionsDisplayTypeUpdater(source: SharedEventDispatcher<ChatRestrictionsDisplayType>): DataUpdater<ChatRestrictionsDisplayType>

    @Binds
    fun bindChatTrayRequestProvider(source: SharedEventDispatcher<ChatTrayRequest>): DataProvider<ChatTrayRequest>

    @Binds
    fun bindChatTrayRequestUpdater(source: SharedEventDispatcher<ChatTrayRequest>): DataUpdater<ChatTrayRequest>

    @Binds
    fun bindChatTrayStateProvider(source: StateObserverRepository<ChatTrayState>): DataProvider<ChatTrayState>

    @Binds
    fun bindChatTrayStateUpdater(source: StateObserverRepository<ChatTrayState>): DataUpdater<ChatTrayState>

    @Binds
    fun bindViewAlertCustomizationAccordionEventProvider(source: SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>): DataProvider<ViewAlertCustomizationAccordionEvent>

    @Binds
    fun bindViewAlertCustomizationAccordionEventUpdater(source: SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>): DataUpdater<ViewAlertCustomizationAccordionEvent>

    companion object {

        /**
         * Each repository and dispatcher here is one per fragment, so its consumers see each
         * other's state.
         */
        @Provides
        @JvmName("provideBitsSelectorVisibility\$shared_messageinput_impl_release")
        @FragmentScoped
        internal fun provideBitsSelectorVisibility() = StateObserverRepository<BitsSelectorVisibility>()

        @Provides
        @JvmName("provideChatMessageInputRequestEventDispatcher\$shared_messageinput_impl_release")
        @FragmentScoped
        internal fun provideChatMessageInputRequestEventDispatcher() =
            SharedEventDispatcher<ChatMessageInputRequest>()

        @Provides
        @JvmName("provideChatMessageInputState\$shared_messageinput_impl_release")
        @FragmentScoped
        internal fun provideChatMessageInputState() = StateObserverRepository<ChatMessageInputState>()

        /**
         * Unlike its siblings this provider is not internal, so it is visible outside the module's
         * Kotlin module.
         */
        @Provides
        @FragmentScoped
        fun provideChatRestrictionDisplayTypeEventDispatcher() =
            SharedEventDispatcher<ChatRestrictionsDisplayType>()

        @Provides
        @JvmName("provideChatTrayRequestDispatcher\$shared_messageinput_impl_release")
        @FragmentScoped
        internal fun provideChatTrayRequestDispatcher() = SharedEventDispatcher<ChatTrayRequest>()

        @Provides
        @JvmName("provideChatTrayState\$shared_messageinput_impl_release")
        @FragmentScoped
        internal fun provideChatTrayState() = StateObserverRepository<ChatTrayState>()

        @Provides
        @JvmName("provideViewAlertCustomizationAccordionEventDispatcher\$shared_messageinput_impl_release")
        @FragmentScoped
        internal fun provideViewAlertCustomizationAccordionEventDispatcher() =
            SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>()
    }
}
