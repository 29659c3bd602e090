/*
 * Builds the video content presenter for a channel profile by passing its injected collaborators
 * through to ViewPagerVideosContentPresenter, with null in the third slot, and changes only
 * page-view tracking. The activity is taken from PrimaryFragmentActivityProvider and
 * force-unwrapped, so construction requires a primary fragment activity to be set, or it throws
 * NullPointerException. Page views are recorded only after the shared ProfileFragmentsViewModel
 * reports the latest follow status, so the event can carry that status.
 */
package tv.twitch.android.feature.profile

import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.CollectionsRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.routing.routers.VideoRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.network.vod.IVodApi
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.videos.list.VideoContentType
import tv.twitch.android.shared.videos.list.VideoListFetcher
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuRouter
import tv.twitch.android.shared.videos.list.sectioned.PagedVideoListTracker
import tv.twitch.android.shared.videos.list.sectioned.SectionedVideoListAdapterBinder
import tv.twitch.android.shared.videos.list.sectioned.VideoCollectionsFetcher
import tv.twitch.android.shared.videos.list.sectioned.ViewPagerVideosContentPresenter
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.ToastUtil

/**
 * Apart from profileFragmentsViewModel, the constructor parameters are not kept as properties. The
 * nullable channelInfo and videoPlayArgBundle are handed to the base class unchanged.
 */
class ChannelVideosContentProvider @Inject constructor(
    fragmentActivityProvider: PrimaryFragmentActivityProvider,
    channelInfo: ChannelInfo?,
    toastUtil: ToastUtil,
    videoContentTypes: List<@JvmSuppressWildcards VideoContentType>,
    videoListFetcher: VideoListFetcher,
    videoCollectionsFetcher: VideoCollectionsFetcher,
    vodAdapterBinder: SectionedVideoListAdapterBinder,
    videoRouter: VideoRouter,
    theatreRouter: TheatreRouter,
    browseRouter: BrowseRouter,
    profileRouter: ProfileRouter,
    collectionsRouter: CollectionsRouter,
    resumeWatchingFetcher: IResumeWatchingFetcher,
    tracker: PagedVideoListTracker,
    subscriptionRouter: SubscriptionRouter,
    videoPlayArgBundle: VideoPlayArgBundle?,
    availabilityTracker: AvailabilityTracker,
    vodApi: IVodApi,
    videoMoreOptionsMenuRouter: VideoMoreOptionsMenuRouter,
    private val profileFragmentsViewModel: ProfileFragmentsViewModel,
    chatModeMetadataProvider: ChatModeMetadataProvider,
    twitchAccountManager: TwitchAccountManager,
) : ViewPagerVideosContentPresenter(
    fragmentActivityProvider.primaryFragmentActivity!!,
    channelInfo,
    null,
    videoContentTypes,
    toastUtil,
    videoListFetcher,
    videoCollectionsFetcher,
    vodAdapterBinder,
    videoRouter,
    theatreRouter,
    browseRouter,
    profileRouter,
    collectionsRouter,
    resumeWatchingFetcher,
    tracker,
    videoPlayArgBundle,
    subscriptionRouter,
    availabilityTracker,
    vodApi,
    videoMoreOptionsMenuRouter,
    chatModeMetadataProvider,
    twitchAccountManager,
) {
    // The page-view event waits for the follow-status lookup. A successful lookup passes the
    // status to tracker.trackPageView, and a failed one calls the no-argument overload, so a
    // failed lookup still records a view. Here tracker is the property inherited from the base
    // presenter, because the constructor parameter of that name is not stored.
    override fun trackPageView() {
        directSubscribe(
            profileFragmentsViewModel.getLatestFollowStatus(),
            onSuccess = { tracker.trackPageView(it) },
            onError = { tracker.trackPageView() },
        )
    }
}
