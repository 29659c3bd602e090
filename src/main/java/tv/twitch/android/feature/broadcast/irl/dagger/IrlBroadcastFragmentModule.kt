/*
 * Wires the IRL broadcast screen's dependencies: fixed flags and tracking names, fragment-scoped
 * state stores, view factories built on a dark-themed context, and interface bindings to concrete
 * classes. Each fragment-scoped StateObserverRepository is made once per fragment component. Its
 * paired updater and provider methods return that same instance as the writing and reading side,
 * so a value set through one is seen through the other. Qualifiers keep same-typed bindings apart:
 * the two String repositories and several String names differ only by their @Named value. Because
 * provideContextWrapper has no scope, every factory that takes the "IrlContextWrapper" gets a
 * freshly built wrapper.
 */
package tv.twitch.android.feature.broadcast.irl.dagger

import tv.twitch.android.shared.activityfeed.data.ActivityFeedV2ItemProviderImpl
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider
import android.content.ContextWrapper
import android.content.res.Configuration

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped

import javax.inject.Named

import tv.twitch.android.app.broadcast.BroadcastPermissionConfig
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.broadcast.irl.IrlBroadcastFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.activityfeed.pub.routers.NoOpActivityFeedRouter
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.activityfeed.ui.notification.ActivityFeedNotificationViewFactory
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.tracking.IrlMinuteBroadcastTrackingProvider
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel
import tv.twitch.android.shared.broadcast.ui.BroadcastButtonViewFactory
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsViewDelegateFactory
import tv.twitch.android.shared.creator.stream.info.StreamInfoPreviewViewDelegateFactory
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

@Module
class IrlBroadcastFragmentModule {

    @Provides
    fun provideIrlBroadcastPermissionConfig() = BroadcastPermissionConfig(true, true)

    /**
     * Injected below into the stream stats factory, so that factory always receives true on this
     * screen.
     */
    @Provides
    @Named("IsLandscapeLayoutSupported")
    fun providerIsLandscapeLayoutSupported() = true

    /**
     * One repository per screen, which the updater and provider below share.
     */
    @FragmentScoped
    @Provides
    @Named("chat_visibility")
    fun provideChatVisibilityRepository(): StateObserverRepository<Boolean> {
        return StateObserverRepository()
    }

    /**
     * The parameter's qualifier must match the repository's; without it Dagger would look for an
     * unqualified StateObserverRepository<Boolean>, which this module does not provide.
     */
    @Provides
    @Named("chat_visibility")
    fun provideChatVisibilityUpdater(@Named("chat_visibility") repository: StateObserverRepository<Boolean>): DataUpdater<Boolean> {
        return repository
    }

    @Provides
    @Named("chat_visibility")
    fun provideChatVisibilityProvider(@Named("chat_visibility") repository: StateObserverRepository<Boolean>): DataProvider<Boolean> {
        return repository
    }

    /**
     * Same pattern as chat visibility, but a separate store: only bindings named
     * broadcast_session_id reach this String repository, and the updater and provider below hand
     * out this one instance.
     */
    @FragmentScoped
    @Provides
    @Named("broadcast_session_id")
    fun provideBroadcastSessionIdRepository(): StateObserverRepository<String> {
        return StateObserverRepository()
    }

    @Provides
    @Named("broadcast_session_id")
    fun provideBroadcastSessionIdUpdater(@Named("broadcast_session_id") repository: StateObserverRepository<String>): DataUpdater<String> {
        return repository
    }

    @Provides
    @Named("broadcast_session_id")
    fun provideBroadcastSessionIdProvider(@Named("broadcast_session_id") repository: StateObserverRepository<String>): DataProvider<String> {
        return repository
    }

    @Provides
    @Named("IrlContextWrapper")
    fun provideContextWrapper(activity: FragmentActivity): ContextWrapper {
        // Create a new ContextWrapper that forces dark mode config.
        val contextWrapper =
            ContextThemeWrapper(activity, R.style.Theme_Twitch)
        // A new Configuration starts with its fields undefined, so the override below changes only
        // the night-mode part of uiMode and leaves the activity's other settings as they are.
        val configuration = Configuration()
        configuration.uiMode = Configuration.UI_MODE_NIGHT_YES
        // ContextThemeWrapper throws if an override is applied after its resources have been read,
        // so this must run right after construction and before the wrapper is handed out.
        contextWrapper.applyOverrideConfiguration(configuration)
        return contextWrapper
    }

    @Provides
    @Named("screen_name")
    fun provideTrackingScreenName() = "mobile_irl_broadcast"

    /**
     * The result is null when the fragment has no arguments bundle or no "medium" key, which is
     * why this binding is declared nullable.
     */
    @Provides
    @Named("medium")
    fun provideTrackingMedium(broadcastFragment: IrlBroadcastFragment): String? {
        return broadcastFragment.arguments?.getString("medium")
    }

    /**
     * Resolves through the "screen_name" binding, so chat reports under mobile_irl_broadcast;
     * changing that one provider changes this name too.
     */
    @Provides
    @Named("ChatViewScreenName")
    fun provideChatScreenName(@Named("screen_name") trackingScreenName: String) = trackingScreenName

    @Provides
    @Named("ChatSubScreenName")
    fun provideChatSubScreenName() = "chat"

    /**
     * Exposes the injected tracking provider only through its DataProvider interface, so consumers
     * of DataProvider<MinuteBroadcastTrackingModel> never see the concrete type.
     */
    @Provides
    fun provideIrlMinuteBroadcastTrackingProvider(irlMinuteBroadcastTrackingProvider: IrlMinuteBroadcastTrackingProvider): DataProvider<MinuteBroadcastTrackingModel> {
        return irlMinuteBroadcastTrackingProvider
    }

    /**
     * These repositories carry no qualifier, so only one unqualified binding of each type can
     * exist in the graph; each is one per screen.
     */
    @FragmentScoped
    @Provides
    fun provideStreamInfoSummaryRepository(): StateObserverRepository<StreamInfoSummary> {
        return StateObserverRepository()
    }

    @Provides
    fun provideStreamInfoSummaryUpdater(repository: StateObserverRepository<StreamInfoSummary>): DataUpdater<StreamInfoSummary> {
        return repository
    }

    @Provides
    fun provideStreamInfoSummaryProvider(repository: StateObserverRepository<StreamInfoSummary>): DataProvider<StreamInfoSummary> {
        return repository
    }

    /**
     * Same pattern for the selected camera: one unqualified repository per screen, handed out
     * below as both its updater and its provider.
     */
    @FragmentScoped
    @Provides
    fun provideSelectedCameraRepository(): StateObserverRepository<SelectedCamera> {
        return StateObserverRepository()
    }

    @Provides
    fun provideSelectedCameraUpdater(repository: StateObserverRepository<SelectedCamera>): DataUpdater<SelectedCamera> {
        return repository
    }

    @Provides
    fun provideSelectedCameraProvider(repository: StateObserverRepository<SelectedCamera>): DataProvider<SelectedCamera> {
        return repository
    }

    /**
     * As in the game broadcast overlay: no overflow menu on the items, and the "see more below"
     * button.
     */
    @Provides
    fun provideActivityFeedConfiguration(): ActivityFeedConfiguration = ActivityFeedConfiguration(
        showOverflowMenu = false,
        showSeeMoreBelowButton = true
    )

    /**
     * Built from the dark-mode wrapper rather than the activity, so the notification views take
     * the forced night theme; the button, stream info and stream stats factories below do the
     * same.
     */
    @Provides
    fun provideActivityFeedNotificationViewFactory(@Named("IrlContextWrapper") contextWrapper: ContextWrapper): ActivityFeedNotificationViewFactory {
        return ActivityFeedNotificationViewFactory(contextWrapper)
    }

    /**
     * Every ActivityFeedRouter request on this screen is bound to NoOpActivityFeedRouter.
     */
    @Provides
    fun provideActivityFeedNavigationHelper(routerImpl: NoOpActivityFeedRouter): ActivityFeedRouter = routerImpl

    @Provides
    fun provideBroadcastButtonViewFactory(@Named("IrlContextWrapper") contextWrapper: ContextWrapper): BroadcastButtonViewFactory {
        return BroadcastButtonViewFactory(contextWrapper)
    }

    @Provides
    fun provideStreamInfoPreviewViewFactory(
        @Named("IrlContextWrapper") contextWrapper: ContextWrapper
    ): StreamInfoPreviewViewDelegateFactory {
        return StreamInfoPreviewViewDelegateFactory(contextWrapper)
    }

    /**
     * Besides the dark wrapper, this factory gets the Experience instance as its tracker and the
     * landscape flag, which this module always sets to true.
     */
    @Provides
    fun provideStreamStatsViewFactory(
        @Named("IrlContextWrapper") contextWrapper: ContextWrapper,
        tracker: Experience,
        @Named("IsLandscapeLayoutSupported") isLandscapeLayoutSupported: Boolean,
        transitionHelper: TransitionHelper
    ): StreamStatsViewDelegateFactory {
        return StreamStatsViewDelegateFactory(contextWrapper, tracker, isLandscapeLayoutSupported, transitionHelper)
    }

    /**
     * Unscoped, so each injection reads the account manager's userModel at that moment and uses it
     * as the ChannelInfo.
     */
    @Provides
    fun provideChannelInfo(twitchAccountManager: TwitchAccountManager): ChannelInfo {
        return twitchAccountManager.userModel
    }

    /** The screen's availability tracker reports under the same screen name. */
    @Provides
    @Named("screenName")
    fun provideAvailabilityScreenName(@Named("screen_name") screenName: String): String = screenName

    /** The broadcast's activity feed follows the channel's activity feed events. */
    @Provides
    fun provideActivityFeedItemProvider(provider: ActivityFeedV2ItemProviderImpl): ActivityFeedItemProvider = provider

    /** The broadcast's chat shows its messages through the legacy messages presenter. */
    @Provides
    @Named("chatMessagesRefactorEnabled")
    fun provideChatMessagesRefactorEnabled() = false
}
