/*
 * Binds the community highlight parts of chat. A FragmentScoped SharedEventDispatcher of
 * CommunityHighlightsRequest is exposed as both read and write interfaces. The presenter is
 * exposed as CommunityHighlightUpdater, and chat's debug event provider fills the interface from
 * the community highlights package.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.chat.communityhighlight.debug.CommunityHighlightDebugEventProvider
import tv.twitch.android.shared.chat.pub.model.communityhighlights.CommunityHighlightsRequest
import tv.twitch.android.shared.community.highlights.CommunityHighlightPresenter
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.debug.ICommunityHighlightDebugEventProvider

/**
 * The community highlight stack of chat: its request stream (one dispatcher, read through its
 * DataProvider and written through its DataUpdater), its updater and its debug events.
 */
@Module
class CommunityHighlightModule {
    /**
     * Chat's concrete CommunityHighlightDebugEventProvider backs the interface that the community
     * highlights package depends on.
     */
    @Provides
    fun provideCommunityHighlightDebugEventProvider(
        provider: CommunityHighlightDebugEventProvider
    ): ICommunityHighlightDebugEventProvider = provider

    /**
     * One dispatcher per fragment component; requests written through the updater reach the
     * provider's readers only because both return this scoped instance.
     */
    @Provides
    @FragmentScoped
    fun provideCommunityHighlightRequestDispatcher(): SharedEventDispatcher<CommunityHighlightsRequest> =
        SharedEventDispatcher()

    @Provides
    fun provideCommunityHighlightRequestProvider(
        dispatcher: SharedEventDispatcher<CommunityHighlightsRequest>
    ): DataProvider<CommunityHighlightsRequest> = dispatcher

    @Provides
    fun provideCommunityHighlightRequestUpdater(
        dispatcher: SharedEventDispatcher<CommunityHighlightsRequest>
    ): DataUpdater<CommunityHighlightsRequest> = dispatcher

    /**
     * Injects the presenter under its updater interface, so callers that push highlight updates
     * don't take the presenter type as a dependency.
     */
    @Provides
    fun provideHighlightUpdater(presenter: CommunityHighlightPresenter): CommunityHighlightUpdater = presenter
}
