/*
 * Supplies the live chat data bindings for the theatre. Chat width and emote picker location come
 * from injected classes exposed under their interfaces, and one fragment-scoped dispatcher carries
 * theatre chat requests between writers and readers.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.feature.theatre.live.LiveChatEmotePickerLocationDataProvider
import tv.twitch.android.feature.theatre.refactor.datasource.ChatWidthExperienceProvider
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest

@Module
class LiveChatDataModule {

    @Provides
    fun provideChatWidgetVisibilityObserver(chatWidthProvider: ChatWidthExperienceProvider): DataProvider<ChatWidthExperience> =
        chatWidthProvider

    /**
     * The fragment scope makes the provider and updater bindings below return the same dispatcher,
     * so requests sent through the updater reach observers of the provider; without the scope,
     * each would get its own instance.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreChatRequestDispatcher(): SharedEventDispatcher<TheatreChatRequest> =
        SharedEventDispatcher()

    @Provides
    fun provideTheatreChatRequestProvider(repository: SharedEventDispatcher<TheatreChatRequest>): DataProvider<TheatreChatRequest> =
        repository

    @Provides
    fun provideTheatreChatRequestUpdater(repository: SharedEventDispatcher<TheatreChatRequest>): DataUpdater<TheatreChatRequest> =
        repository

    @Provides
    fun providesLiveTheatreEmotePickerLocationProvider(provider: LiveChatEmotePickerLocationDataProvider): DataProvider<EmotePickerLocation> =
        provider
}
