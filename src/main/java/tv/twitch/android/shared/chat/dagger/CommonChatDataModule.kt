/*
 * Creates four per-fragment event channels: chat requests, live chat events, private callouts chat
 * action requests and theatre chat overlay state. Each dispatcher is FragmentScoped, and its
 * provider and updater methods just return it. An event published through a DataUpdater therefore
 * reaches the subscribers of the matching DataProvider in the same fragment component.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest
import tv.twitch.android.shared.chat.events.ChatRequest
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatOverlayState

/**
 * The event streams shared by the chat screens: one dispatcher each, read through its DataProvider
 * and written through its DataUpdater.
 */
@Module
class CommonChatDataModule {
    /**
     * FragmentScoped is what makes the provider and updater below share this instance; unscoped,
     * each would get its own dispatcher, and requests would never reach readers.
     */
    @Provides
    @FragmentScoped
    fun provideChatRequestDispatcher(): SharedEventDispatcher<ChatRequest> = SharedEventDispatcher()

    /**
     * Unscoped, yet it returns the scoped dispatcher, so every injection sees the same object,
     * narrowed to its read side.
     */
    @Provides
    fun provideChatRequestProvider(dispatcher: SharedEventDispatcher<ChatRequest>): DataProvider<ChatRequest> = dispatcher

    @Provides
    fun provideChatRequestUpdater(dispatcher: SharedEventDispatcher<ChatRequest>): DataUpdater<ChatRequest> = dispatcher

    /**
     * Same pattern for live chat events: one scoped dispatcher, exposed read-only and write-only
     * by the two methods that follow.
     */
    @Provides
    @FragmentScoped
    fun provideLiveChatEventDispatcher(): SharedEventDispatcher<LiveChatEvent> = SharedEventDispatcher()

    @Provides
    fun provideLiveChatEventProvider(dispatcher: SharedEventDispatcher<LiveChatEvent>): DataProvider<LiveChatEvent> = dispatcher

    @Provides
    fun provideLiveChatEventUpdater(dispatcher: SharedEventDispatcher<LiveChatEvent>): DataUpdater<LiveChatEvent> = dispatcher

    /**
     * The request type comes from the callouts model package, but its dispatcher is created and
     * scoped with chat's other channels here.
     */
    @Provides
    @FragmentScoped
    fun providePrivateCalloutsChatActionsEventDispatcher(): SharedEventDispatcher<PrivateCalloutsChatActionsRequest> =
        SharedEventDispatcher()

    @Provides
    fun providePrivateCalloutsChatActionsEventProvider(
        dispatcher: SharedEventDispatcher<PrivateCalloutsChatActionsRequest>
    ): DataProvider<PrivateCalloutsChatActionsRequest> = dispatcher

    @Provides
    fun providePrivateCalloutsChatActionsEventUpdater(
        dispatcher: SharedEventDispatcher<PrivateCalloutsChatActionsRequest>
    ): DataUpdater<PrivateCalloutsChatActionsRequest> = dispatcher

    /**
     * Overlay state flows through an event dispatcher here, while chat rules state uses a
     * StateObserverRepository.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreChatOverlayStateDispatcher(): SharedEventDispatcher<TheatreChatOverlayState> = SharedEventDispatcher()

    @Provides
    fun provideTheatreChatOverlayStateProvider(
        dispatcher: SharedEventDispatcher<TheatreChatOverlayState>
    ): DataProvider<TheatreChatOverlayState> = dispatcher

    @Provides
    fun provideTheatreChatOverlayStateUpdater(
        dispatcher: SharedEventDispatcher<TheatreChatOverlayState>
    ): DataUpdater<TheatreChatOverlayState> = dispatcher
}
