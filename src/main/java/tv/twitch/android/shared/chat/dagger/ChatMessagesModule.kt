/*
 * Supplies the chat message list's parts. The dispatcher and the presenter are each chosen at
 * provision time from the Named chatMessagesRefactorEnabled Boolean. The adapter and the live chat
 * pubsub event provider are plain bindings. The dispatcher and presenter read the same flag
 * binding, so in one graph they come from the same family whenever that binding yields a single
 * value.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.models.chat.LiveChatPubSubEventProvider
import tv.twitch.android.shared.chat.adapter.ChannelChatAdapter
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.shared.chat.messages.ChatMessagesPresenter
import tv.twitch.android.shared.chat.messages.legacy.ChatMessagesLegacyDispatcher
import tv.twitch.android.shared.chat.messages.legacy.ChatMessagesLegacyPresenter
import tv.twitch.android.shared.chat.messages.refactor.ChatMessagesDispatcherImpl
import tv.twitch.android.shared.chat.messages.refactor.ColumnChatMessagesPresenter
import tv.twitch.android.shared.chat.pub.LiveChatPubSubEventController

/**
 * The chat message list: the refactor flag picks the legacy or the refactored presenter and
 * dispatcher. Providers are passed, so only the picked one is created.
 */
@Module
class ChatMessagesModule {
    /**
     * JvmName gives this internal function a fixed JVM name. Worked example: flag true returns
     * ChatMessagesDispatcherImpl, false returns ChatMessagesLegacyDispatcher; since the method is
     * unscoped, each injection checks the flag again.
     */
    @Provides
    @JvmName("provideChatMessagesDispatcher\$shared_chat_release")
    internal fun provideChatMessagesDispatcher(
        @Named("chatMessagesRefactorEnabled") isRefactorEnabled: Boolean,
        legacyDispatcherProvider: Provider<ChatMessagesLegacyDispatcher>,
        dispatcherImplProvider: Provider<ChatMessagesDispatcherImpl>
    ): ChatMessagesDispatcher = if (isRefactorEnabled) dispatcherImplProvider.get() else legacyDispatcherProvider.get()

    /**
     * Same switch as the dispatcher: true yields ColumnChatMessagesPresenter, false yields
     * ChatMessagesLegacyPresenter, with get called on just that branch's Provider.
     */
    @Provides
    @JvmName("provideChatMessagesPresenter\$shared_chat_release")
    internal fun provideChatMessagesPresenter(
        @Named("chatMessagesRefactorEnabled") isRefactorEnabled: Boolean,
        legacyPresenterProvider: Provider<ChatMessagesLegacyPresenter>,
        columnPresenterProvider: Provider<ColumnChatMessagesPresenter>
    ): ChatMessagesPresenter = if (isRefactorEnabled) columnPresenterProvider.get() else legacyPresenterProvider.get()

    /**
     * Each request gets its own adapter with the default capacity.
     */
    @Provides
    fun provideNewChannelChatAdapter(): ChatAdapter = ChannelChatAdapter()

    /**
     * Exposes LiveChatPubSubEventController under the models-layer LiveChatPubSubEventProvider
     * interface, so readers depend only on that interface.
     */
    @Provides
    fun providesLiveChatEventProvider(
        liveChatPubSubEventController: LiveChatPubSubEventController
    ): LiveChatPubSubEventProvider = liveChatPubSubEventController
}
