/*
 * Drives the profile About list. It attaches the adapter to the view delegate, loads the channel's
 * panels through the channel API, binds them, and opens a browser when a panel is clicked.
 * panelModels caches the loaded list so later activations skip the network call, and infoLoaded
 * stops a rebuilt view from showing progress again. If onActive runs before any delegate is
 * attached, the panels are still bound, but the progress and empty-state updates are skipped. Each
 * activation also tracks a page view.
 */
package tv.twitch.android.feature.profile.about

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.WindowSizeClassHolder
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.profile.home.observeWindowSizeChangesForContentListInProfile
import tv.twitch.android.models.ProfilePanelModel
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.core.resources.R as CoreR

class ProfileInfoPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val channel: ChannelInfo?,
    private val channelApi: IChannelApi,
    private val pageViewTracker: PageViewTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val profileInfoAdapterBinder: ProfileInfoAdapterBinder,
    private val browserRouter: BrowserRouter,
    private val availabilityTracker: AvailabilityTracker,
    private val profileFragmentsViewModel: ProfileFragmentsViewModel,
    private val windowSizeClassHolder: WindowSizeClassHolder
) : BasePresenter() {

    /**
     * Null means not loaded yet, and an empty list means loaded with no panels. This difference
     * decides whether onActive fetches and whether the empty state shows.
     */
    private var panelModels: List<ProfilePanelModel>? = null
    private var viewDelegate: ContentListViewDelegate? = null
    /**
     * Set only on a successful load. A failed fetch leaves it false, so the next attached view
     * shows progress again.
     */
    private var infoLoaded = false

    init {
        // Subscribed once at construction rather than on each activation. The type check narrows
        // the sealed Event, whose only subclass is OnPanelClicked.
        directSubscribe(profileInfoAdapterBinder.eventObserver) {
            if (it is ProfileInfoAdapterBinder.Event.OnPanelClicked) {
                browserRouter.launchBrowserWithUrl(activity, it.url)
            }
        }
    }

    private fun trackPageView(channelInfo: ChannelInfo, isFollowing: Boolean? = null) {
        pageViewTracker.pageView(
            "channel_about",
            channelId = channelInfo.id,
            channelName = channelInfo.name,
            isFollowing = isFollowing
        )
    }

    fun attachViewDelegate(viewDelegate: ContentListViewDelegate) {
        viewDelegate.setAdapter(profileInfoAdapterBinder.adapter)
        this.viewDelegate = viewDelegate

        channel?.let {
            // Someone viewing their own channel gets a different empty-state title than someone
            // viewing another channel.
            val emptyTitle = if (twitchAccountManager.isLoggedInUserId(it.id)) {
                activity.getString(R.string.self_info_empty_title)
            } else {
                activity.getString(R.string.info_empty_title)
            }
            viewDelegate.updateEmptyStateNoContentConfig(
                NoContentConfig(
                    CoreR.drawable.spot_user_muted,
                    title = emptyTitle,
                    gravity = Gravity.TOP
                )
            )
        }

        // Progress shows only until the first successful load. After that, a recreated view goes
        // straight to the adapter's existing items.
        if (!infoLoaded) {
            viewDelegate.showProgress()
        }

        observeWindowSizeChangesForContentListInProfile(viewDelegate, windowSizeClassHolder)
    }

    override fun onActive() {
        super.onActive()
        // Runs before any fetch. On first activation panelModels is null, so the no-results view
        // shows until panels arrive. A cached empty list also gives true.
        viewDelegate?.setNoResultsVisible(panelModels.isNullOrEmpty())

        channel?.let { channel ->
            if (panelModels == null) {
                // The channel id is passed as a string. On failure only availability is tracked:
                // panelModels stays null and progress stays on screen, so the next activation
                // fetches again.
                asyncSubscribe(channelApi.getChannelProfilePanels(channel.id.toString()), { panels ->
                    infoLoaded = true
                    panelModels = panels
                    profileInfoAdapterBinder.bindPanels(panels)
                    viewDelegate?.hideProgress()
                    viewDelegate?.setNoResultsVisible(panels.isEmpty())
                    availabilityTracker.trackAvailability(AvailabilityComponent.ProfileAbout, Availability.Available)
                }, { throwable ->
                    availabilityTracker.trackAvailability(
                        AvailabilityComponent.ProfileAbout,
                        Availability.Unavailable(throwable.message)
                    )
                })
            }

            // Tracks a page view on every activation. It includes the follow status if the stream
            // emits one, and leaves it out if the stream errors.
            directSubscribe(
                profileFragmentsViewModel.getLatestFollowStatus(),
                { isFollowing -> trackPageView(channel, isFollowing) },
                { trackPageView(channel) }
            )
        }
    }
}
