/*
 * Configures the shared ClipsFeedPresenter for a channel profile. It forwards its injected
 * collaborators, turns on the feed header through ClipsFeedConfiguration, and adds two behaviours.
 * After a view delegate is attached, the content list follows window size changes from
 * WindowSizeClassHolder through the profile helper. View tracking waits for the follow status from
 * the shared ProfileFragmentsViewModel and passes it to the clips tracker, or null if the lookup
 * fails.
 */
package tv.twitch.android.feature.profile

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.activities.WindowSizeClassHolder
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.feature.profile.home.observeWindowSizeChangesForContentListInProfile
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.ItemImpressionTracker
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.clips.list.ClipAutoPlayCoordinator
import tv.twitch.android.shared.clips.list.ClipsFeedAdapterBinder
import tv.twitch.android.shared.clips.list.ClipsFeedBottomSheetHelper
import tv.twitch.android.shared.clips.list.ClipsFeedConfiguration
import tv.twitch.android.shared.clips.list.ClipsFeedFetcher
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker
import tv.twitch.android.shared.clips.list.ClipsFeedPresenter
import tv.twitch.android.shared.clips.list.FeaturedClipsTracker
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.ui.cards.autoplay.LivePreviewController
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

/**
 * Only profileFragmentsViewModel, screenName and windowSizeClassHolder are kept as properties. All
 * other parameters are only forwarded to the base constructor, and screenName is also forwarded.
 */
class ProfileClipsFeedPresenter @Inject constructor(
    fragmentActivity: FragmentActivity,
    extraViewContainer: ExtraViewContainer,
    adapterBinder: ClipsFeedAdapterBinder,
    clipsFeedFetcher: ClipsFeedFetcher,
    clipsFeedListTracker: ClipsFeedListTracker,
    profileRouter: ProfileRouter,
    @Named("gameName") feedName: String?,
    channelInfo: ChannelInfo?,
    autoPlayController: LivePreviewController,
    clipsFeedBottomSheetHelper: ClipsFeedBottomSheetHelper,
    videoPlayArgUtil: VideoPlayArgBundle?,
    theatreRouter: TheatreRouter,
    reportDialogRouter: ReportDialogRouter,
    availabilityTracker: AvailabilityTracker,
    featuredClipsExperiment: FeaturedClipsExperiment,
    private val profileFragmentsViewModel: ProfileFragmentsViewModel,
    @Named("screenName") private val screenName: String,
    clipAutoPlayCoordinator: ClipAutoPlayCoordinator,
    featuredClipsImpressionTracker: FeaturedClipsTracker,
    impressionTracker: Provider<ImpressionTracker>,
    itemImpressionTracker: ItemImpressionTracker,
    private val windowSizeClassHolder: WindowSizeClassHolder
) : ClipsFeedPresenter(
    fragmentActivity,
    adapterBinder,
    ClipsFeedConfiguration(isClipsFeedHeaderEnabled = true),
    clipsFeedFetcher,
    clipsFeedListTracker,
    extraViewContainer,
    profileRouter,
    feedName,
    channelInfo,
    autoPlayController,
    clipsFeedBottomSheetHelper,
    videoPlayArgUtil,
    theatreRouter,
    reportDialogRouter,
    availabilityTracker,
    featuredClipsExperiment,
    screenName,
    clipAutoPlayCoordinator,
    featuredClipsImpressionTracker,
    impressionTracker,
    itemImpressionTracker
) {
    override fun attachViewDelegate(viewDelegate: ContentListViewDelegate) {
        // The base attach runs first, so the profile's window-size observation is added on top of
        // the base setup rather than replacing it.
        super.attachViewDelegate(viewDelegate)
        observeWindowSizeChangesForContentListInProfile(viewDelegate, windowSizeClassHolder)
    }

    // clipsTracker is inherited from ClipsFeedPresenter. A successful follow-status lookup passes
    // its value, and an error passes null, so a failed lookup still fires the view event, just
    // without the status.
    override fun trackViewEvents() {
        directSubscribe(
            profileFragmentsViewModel.getLatestFollowStatus(),
            onSuccess = { clipsTracker.trackViewEvents(it) },
            onError = { clipsTracker.trackViewEvents(null) }
        )
    }
}
