/*
 * Supplies the category's video list presenter by passing injected collaborators straight into
 * ViewPagerVideosContentPresenter, adding no members of its own. The category name comes from the
 * "gameName" binding, the same string as GamesPagedVideoListTracker.GAME_NAME. The tracker passed
 * in is the games tracker, so page views carry the category name and id. Construction reads the
 * primary fragment activity and asserts it is non-null. This object must therefore only be created
 * while that activity is available; otherwise a NullPointerException is thrown.
 */
package tv.twitch.android.feature.category

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.CollectionsRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.routing.routers.VideoRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.network.vod.VodApi
import tv.twitch.android.shared.videos.list.VideoContentType
import tv.twitch.android.shared.videos.list.VideoListFetcher
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuRouter
import tv.twitch.android.shared.videos.list.sectioned.SectionedVideoListAdapterBinder
import tv.twitch.android.shared.videos.list.sectioned.ViewPagerVideosContentPresenter
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.ToastUtil

/**
 * contentTypesAvailable uses JvmSuppressWildcards so its JVM type stays List<VideoContentType>
 * rather than a wildcard type, matching the list binding the injector supplies. categoryName and
 * playArgBundle are nullable and are forwarded as-is, and the two positional nulls are passed to
 * the base constructor unchanged.
 */
class CategoryVideosContentProvider @Inject constructor(
    primaryFragmentActivityProvider: PrimaryFragmentActivityProvider,
    @param:Named("gameName") categoryName: String?,
    toastUtil: ToastUtil,
    contentTypesAvailable: List<@JvmSuppressWildcards VideoContentType>,
    videosListFetcher: VideoListFetcher,
    videosListAdapterFactory: SectionedVideoListAdapterBinder,
    videoRouter: VideoRouter,
    theatreRouter: TheatreRouter,
    browseRouter: BrowseRouter,
    profileRouter: ProfileRouter,
    collectionsRouter: CollectionsRouter,
    resumeWatchingFetcher: IResumeWatchingFetcher,
    videoListTracker: GamesPagedVideoListTracker,
    playArgBundle: VideoPlayArgBundle?,
    subscriptionRouter: SubscriptionRouter,
    availabilityTracker: AvailabilityTracker,
    api: VodApi,
    videoMoreOptionsMenuRouter: VideoMoreOptionsMenuRouter,
    twitchAccountManager: TwitchAccountManager,
    chatModeMetadataProvider: ChatModeMetadataProvider,
) : ViewPagerVideosContentPresenter(
    primaryFragmentActivityProvider.primaryFragmentActivity!!,
    null,
    categoryName,
    contentTypesAvailable,
    toastUtil,
    videosListFetcher,
    null,
    adapterBinder = videosListAdapterFactory,
    videoRouter = videoRouter,
    theatreRouter = theatreRouter,
    browseRouter = browseRouter,
    profileRouter = profileRouter,
    collectionsRouter = collectionsRouter,
    resumeWatchingFetcher = resumeWatchingFetcher,
    tracker = videoListTracker,
    videoPlayArgBundle = playArgBundle,
    subscriptionRouter = subscriptionRouter,
    availabilityTracker = availabilityTracker,
    vodApi = api,
    videoMoreOptionsMenuRouter = videoMoreOptionsMenuRouter,
    chatModeMetadataProvider = chatModeMetadataProvider,
    twitchAccountManager = twitchAccountManager,
)
