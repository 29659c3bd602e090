package tv.twitch.android.shared.callouts.dagger

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentParser
import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentParserImpl
import tv.twitch.android.shared.callouts.data.DebugPrivateCalloutsPubSubClient
import tv.twitch.android.shared.callouts.data.IPrivateCalloutsPubSubClient
import tv.twitch.android.shared.callouts.data.PrivateCalloutsPubSubClient
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences

/**
 * Wires private callouts: a debug toggle, event dispatchers exposed through their read and write
 * interfaces, the post-action parser, and the pub-sub client choice.
 */
@Module
class PrivateCalloutsModule {
    /**
     * True only in a debug build config with the community debug preference on; the preferences
     * are read lazily, so release configs never touch them.
     */
    @Provides
    @Named("isDebugEnabled")
    fun providePrivateCalloutsDebugEventsEnabled(
        communityDebugSharedPreferences: Lazy<CommunityDebugSharedPreferences>
    ): Boolean = BuildConfigUtil.isDebugConfigEnabled() && communityDebugSharedPreferences.get().isPrivateCalloutsDebugEnabled

    /**
     * One dispatcher per fragment, so the provider and updater made from it share its events.
     */
    @Provides
    @FragmentScoped
    fun providePrivateCalloutsMessageSendEventDispatcher() = SharedEventDispatcher<PrivateCalloutsMessageSendRequest>()

    /**
     * Same dispatcher seen read-only, for consumers of send requests.
     */
    @Provides
    fun providePrivateCalloutsMessageSendRequestProvider(
        impl: SharedEventDispatcher<PrivateCalloutsMessageSendRequest>
    ): DataProvider<PrivateCalloutsMessageSendRequest> = impl

    /**
     * Same dispatcher seen write-only, for senders.
     */
    @Provides
    fun providePrivateCalloutsMessageSendRequestUpdater(
        impl: SharedEventDispatcher<PrivateCalloutsMessageSendRequest>
    ): DataUpdater<PrivateCalloutsMessageSendRequest> = impl

    @Provides
    @FragmentScoped
    fun providePrivateCalloutsMessageUpdateEventDispatcher() =
        SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>()

    @Provides
    fun providePrivateCalloutsMessageUpdateEventProvider(
        impl: SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>
    ): DataProvider<PrivateCalloutsMessageUpdateEvent> = impl

    @Provides
    fun providePrivateCalloutsMessageUpdateEventUpdater(
        impl: SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>
    ): DataUpdater<PrivateCalloutsMessageUpdateEvent> = impl

    @Provides
    fun providePrivateCalloutsPostActionContentParser(
        impl: PrivateCalloutsPostActionContentParserImpl
    ): PrivateCalloutsPostActionContentParser = impl

    /**
     * Both clients are Lazy so only the chosen one is built; the flag is read once per provision,
     * so toggling the preference later doesn't swap an already-injected client.
     */
    @Provides
    fun providePrivateCalloutsPubSubClient(
        @Named("isDebugEnabled") isDebug: Boolean,
        privateCalloutsDebugClient: Lazy<DebugPrivateCalloutsPubSubClient>,
        privateCalloutsClient: Lazy<PrivateCalloutsPubSubClient>
    ): IPrivateCalloutsPubSubClient = if (isDebug) {
        privateCalloutsDebugClient.get()
    } else {
        privateCalloutsClient.get()
    }
}
