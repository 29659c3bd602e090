/*
 * Sets up the shared per-screen channels of the message input area for dependency injection. Bits
 * selector visibility, message input state and tray state use StateObserverRepository instances,
 * while input requests, restriction display types, tray requests and alert accordion events use
 * SharedEventDispatcher instances. Each instance is provided once per fragment scope in the
 * companion and then bound twice, as a DataProvider and as a DataUpdater, so readers and writers
 * of one type meet on the same object. The module also exposes ChatWidgetVisibilityObserverImpl
 * under its public interface.
 */
package tv.twitch.android.shared.messageinput.impl.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.messageinput.impl.ChatWidgetVisibilityObserverImpl
import tv.twitch.android.shared.messageinput.pub.BitsSelectorVisibility
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputState
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState
import tv.twitch.android.shared.messageinput.pub.tray.ViewAlertCustomizationAccordionEvent

@Module
internal interface MessageInputDataModule {
    /**
     * The provider and updater for bits selector visibility both take the same scoped repository,
     * and binding either one to a separate instance would cut writers off from readers.
     */
    @Binds
    fun bindBitsSelectorVisibilityProvider(impl: StateObserverRepository<BitsSelectorVisibility>): DataProvider<BitsSelectorVisibility>

    @Binds
    fun bindBitsSelectorVisibilityUpdater(impl: StateObserverRepository<BitsSelectorVisibility>): DataUpdater<BitsSelectorVisibility>

    /**
     * Input requests go through a dispatcher, unlike the message input state bound below, which
     * goes through a repository.
     */
    @Binds
    fun bindChatMessageInputRequestProvider(impl: SharedEventDispatcher<ChatMessageInputRequest>): DataProvider<ChatMessageInputRequest>

    @Binds
    fun bindChatMessageInputRequestUpdater(impl: SharedEventDispatcher<ChatMessageInputRequest>): DataUpdater<ChatMessageInputRequest>

    @Binds
    fun bindChatMessageInputStateProvider(impl: StateObserverRepository<ChatMessageInputState>): DataProvider<ChatMessageInputState>

    @Binds
    fun bindChatMessageInputStateUpdater(impl: StateObserverRepository<ChatMessageInputState>): DataUpdater<ChatMessageInputState>

    @Binds
    fun bindChatRestrictionsDisplayTypeProvider(impl: SharedEventDispatcher<ChatRestrictionsDisplayType>): DataProvider<ChatRestrictionsDisplayType>

    @Binds
    fun bindChatRestrictionsDisplayTypeUpdater(impl: SharedEventDispatcher<ChatRestrictionsDisplayType>): DataUpdater<ChatRestrictionsDisplayType>

    @Binds
    fun bindChatTrayRequestProvider(impl: SharedEventDispatcher<ChatTrayRequest>): DataProvider<ChatTrayRequest>

    @Binds
    fun bindChatTrayRequestUpdater(impl: SharedEventDispatcher<ChatTrayRequest>): DataUpdater<ChatTrayRequest>

    @Binds
    fun bindChatTrayStateProvider(impl: StateObserverRepository<ChatTrayState>): DataProvider<ChatTrayState>

    @Binds
    fun bindChatTrayStateUpdater(impl: StateObserverRepository<ChatTrayState>): DataUpdater<ChatTrayState>

    @Binds
    fun bindViewAlertCustomizationAccordionEventProvider(impl: SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>): DataProvider<ViewAlertCustomizationAccordionEvent>

    @Binds
    fun bindViewAlertCustomizationAccordionEventUpdater(impl: SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>): DataUpdater<ViewAlertCustomizationAccordionEvent>

    @Binds
    fun bindChatWidgetVisibilityObserver(observer: ChatWidgetVisibilityObserverImpl): ChatWidgetVisibilityObserver

    companion object {

        /**
         * One repository or dispatcher of each per screen, so its consumers see each other's
         * state.
         */
        @Provides
        @FragmentScoped
        @JvmName("provideBitsSelectorVisibility\$shared_messageinput_impl_release")
        internal fun provideBitsSelectorVisibility() = StateObserverRepository<BitsSelectorVisibility>()

        @Provides
        @FragmentScoped
        @JvmName("provideChatMessageInputRequestEventDispatcher\$shared_messageinput_impl_release")
        internal fun provideChatMessageInputRequestEventDispatcher() =
            SharedEventDispatcher<ChatMessageInputRequest>()

        @Provides
        @FragmentScoped
        @JvmName("provideChatMessageInputState\$shared_messageinput_impl_release")
        internal fun provideChatMessageInputState() = StateObserverRepository<ChatMessageInputState>()

        @Provides
        @FragmentScoped
        fun provideChatRestrictionDisplayTypeEventDispatcher() =
            SharedEventDispatcher<ChatRestrictionsDisplayType>()

        @Provides
        @FragmentScoped
        @JvmName("provideChatTrayRequestDispatcher\$shared_messageinput_impl_release")
        internal fun provideChatTrayRequestDispatcher() = SharedEventDispatcher<ChatTrayRequest>()

        /**
         * Because it is fragment-scoped, each screen gets its own tray state instance instead of
         * one shared across screens.
         */
        @Provides
        @FragmentScoped
        @JvmName("provideChatTrayState\$shared_messageinput_impl_release")
        internal fun provideChatTrayState() = StateObserverRepository<ChatTrayState>()

        /**
         * Accordion events follow the same pattern: one dispatcher per screen behind both the
         * provider and the updater bindings.
         */
        @Provides
        @FragmentScoped
        @JvmName("provideViewAlertCustomizationAccordionEventDispatcher\$shared_messageinput_impl_release")
        internal fun provideViewAlertCustomizationAccordionEventDispatcher() =
            SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>()
    }
}
