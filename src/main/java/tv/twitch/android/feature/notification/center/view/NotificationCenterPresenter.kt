/*
 * Drives the notification list screen: it fills the list from a cached page first, then from the
 * network, pages in more items on scroll, and turns taps, long presses and bulk actions into
 * server calls or navigation. The view delegate is attached once, and its events stream in until
 * the view detaches, while the fetcher's listeners push results back through bindNotifications
 * into the adapter binder. The notifications list mirrors what the adapter shows after filtering
 * and is the source for the mark-all-read call. Empty state, progress and the page-view event wait
 * for notificationsChecked, which only a finished initial fetch sets.
 */
package tv.twitch.android.feature.notification.center.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter
import tv.twitch.android.feature.notification.center.R
import tv.twitch.android.feature.notification.center.analytics.NotificationCenterTracker
import tv.twitch.android.feature.notification.center.network.NotificationFetcher
import tv.twitch.android.models.NotificationCenter
import tv.twitch.android.models.PartialClipModel
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.DiscoveryRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.routing.routers.UserEducationRouter
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.notification.center.data.NotificationDestination
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationModel
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationResponse
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationType
import tv.twitch.android.shared.notification.center.pub.NotificationCenterApi
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.ui.elements.popup.PopupWindowCompatWrapper
import tv.twitch.android.shared.ui.elements.popup.TwitchMenuPopup
import tv.twitch.android.util.ToastUtil

/**
 * Presenter state is built from injected collaborators; the impression listener is registered in
 * init, so impressions can be reported as soon as a view delegate adds the tracker to its list.
 */
class NotificationCenterPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val onboardingManager: OnboardingManager,
    private val notificationFetcher: NotificationFetcher,
    internal val notificationCenterAdapterBinder: NotificationCenterAdapterBinder,
    internal val tracker: NotificationCenterTracker,
    internal val toastUtil: ToastUtil,
    private val popupWindow: TwitchMenuPopup,
    private val popupWindowCompatWrapper: PopupWindowCompatWrapper,
    internal val notificationCenterApi: NotificationCenterApi,
    private val profileRouter: ProfileRouter,
    private val settingsRouter: SettingsRouter,
    private val theatreRouter: TheatreRouter,
    private val userEducationRouter: UserEducationRouter,
    private val discoveryRouter: DiscoveryRouter,
    private val streamManagerRouter: StreamManagerRouter,
    private val categoryRouter: CategoryRouter,
    private val accountManager: TwitchAccountManager,
    private val browserRouter: BrowserRouter,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    private val guestStarExperiment: GuestStarExperiment,
    private val guestStarRouter: GuestStarRouter,
    private val savantValues: SavantValueProvider,
    private val impressionTracker: ImpressionTracker,
    private val recapsRouter: RecapsRouter,
    private val annualRecapExperiment: AnnualRecapExperiment,
    @param:Named("screenName") private val screenName: String,
) :
    BasePresenter() {

    // Null until attachViewDelegate runs; every use goes through ?., so view updates made before
    // attachment are simply skipped.
    private var viewDelegate: NotificationCenterViewDelegate? = null
    // Held only so onInactive can dismiss the education dialog that showEducation opened.
    private var userEducationDialogFragment: DialogFragment? = null
    // Filtered models currently bound, in display order; an initial bind replaces the list and a
    // paged load appends to it.
    internal val notifications = mutableListOf<OnsiteNotificationModel>()
    private var notificationCount = 0
    // Stays false until the first initial fetch reports success or error, which keeps
    // checkEmptyState from showing "no results" while the cache alone has been bound.
    private var notificationsChecked = false
    // Reports each notification impression at most once for the lifetime of this presenter, keyed
    // by notification id.
    private val impressionTrackerListener =
        object : ImpressionTracker.Listener {
            // Ids already sent to the tracker; it only grows, so scrolling an item off and back on
            // does not send it again.
            private val alreadyTrackedImpressions = mutableSetOf<String>()

            override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
                // Scroll reports that arrive while the presenter is inactive are dropped and not
                // kept for later.
                if (!isActive()) return

                viewedItems.forEach { item ->
                    val recyclerAdapterItem = item.recyclerAdapterItem
                    // Non-notification rows, such as headers, fail the cast and are skipped.
                    val notificationItem = recyclerAdapterItem as? NotificationRecyclerItem
                    if (notificationItem != null) {
                        val notificationId =
                            notificationItem.model.id
                        // Models with a null id are never tracked, since they cannot be
                        // deduplicated.
                        if (notificationId != null && notificationId !in alreadyTrackedImpressions) {
                            alreadyTrackedImpressions += notificationId
                            tracker.trackNotificationImpression(
                                notificationItem.model,
                            )
                        }
                    }
                }
            }
        }

    init {
        impressionTracker.setListener(impressionTrackerListener)
    }

    private val notificationActionListener = LocalNotificationActionListener()

    // Each time the screen becomes active, data is refreshed if the fetcher asks for it and the
    // education dialog may be shown.
    override fun onActive() {
        super.onActive()

        maybeRefreshNotifications()
        showEducation()
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        viewDelegate?.onConfigurationChanged()
    }

    // Dismissing here keeps the education dialog from outliving the active screen; showEducation
    // creates it again on the next activation if the user still hasn't seen it.
    override fun onInactive() {
        super.onInactive()
        userEducationDialogFragment?.dismiss()
        userEducationDialogFragment = null
    }

    // Must run before any list content can appear: it wires the impression tracker and adapter to
    // the list, then subscribes to view events until the view detaches.
    fun attachViewDelegate(viewDelegate: NotificationCenterViewDelegate) {
        this.viewDelegate = viewDelegate
        viewDelegate.listView.addImpressionTracker(impressionTracker)
        viewDelegate.listView.setAdapter(notificationCenterAdapterBinder.adapter)
        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED,
            ::onViewEvent,
        )
        // order matters here, we always want to bind the notifications before checking empty state
        fetchAndBindNotifications()
    }

    // Pull-to-refresh reloads the first page, while reaching the bottom asks for the next page.
    private fun onViewEvent(event: NotificationCenterViewDelegate.Event) {
        when (event) {
            NotificationCenterViewDelegate.Event.PullToRefresh -> {
                refreshNotificationsInternal()
            }

            NotificationCenterViewDelegate.Event.ScrolledToBottom -> {
                requestMoreNotifications()
            }
        }
    }

    // Binding the cache first lets content show at once; the refresh that follows may replace it
    // with fresh data.
    private fun fetchAndBindNotifications() {
        startNotificationsWithCachedContent()
        maybeRefreshNotifications()
    }

    // A null cache leaves the list untouched, and empty state is then decided by the refresh.
    private fun startNotificationsWithCachedContent() {
        val cachedNotificationList =
            notificationFetcher.getCachedContent(
                "notifications_cache_key",
            )
        cachedNotificationList?.let {
            // The unread flag comes from the fetcher's stored state, not from the cached items
            // themselves.
            bindNotifications(it, notificationFetcher.hasUnreadNotifications)
        }
    }

    // Filters out disallowed types, then replaces the adapter contents and the local list; if
    // nothing survives filtering, both are left as they were.
    private fun bindNotifications(
        notificationsToBind: List<OnsiteNotificationModel>,
        hasUnreadNotifications: Boolean
    ) {
        val filteredNotifications = filterNotifications(notificationsToBind)
        if (filteredNotifications.isNotEmpty()) {
            notificationCenterAdapterBinder.bindInitialNotifications(
                filteredNotifications,
                notificationActionListener,
                hasUnreadNotifications,
            )

            // Counts only items that passed the filter.
            notificationCount = filteredNotifications.size

            // The list is replaced, matching the initial bind above, so a refresh after a cached
            // bind does not keep the items already held. The mark-all-read call collapses the IDs
            // into a set before sending.
            notifications.clear()
            notifications.addAll(filteredNotifications)
        }
    }

    // Only acts once a fetch has finished; it then hides progress, shows "no results" when the
    // adapter is empty and logs a page view, so each call after that point logs one more view.
    private fun checkEmptyState() {
        if (notificationsChecked) {
            viewDelegate?.run {
                hideProgress()
                setNoResultsVisible(
                    notificationCenterAdapterBinder.isEmpty())
            }

            tracker.trackPageViewed()
        }
    }

    // Drops notifications whose type is in the disallowed set from the experiment values, e.g. a
    // disallowed set of {"x"} turns items of types ["x", "y"] into just the "y" item.
    private fun filterNotifications(
        notificationsToBind: List<OnsiteNotificationModel>
    ): List<OnsiteNotificationModel> {
        val disallowedNotificationTypes = savantValues.getDisallowedNotificationTypes()
        return notificationsToBind.filter { disallowedNotificationTypes.contains(it.type) == false }
    }

    // When the fetcher says no refresh is needed, the current contents stand and only empty state
    // is checked, which does nothing until notificationsChecked is set.
    private fun maybeRefreshNotifications() {
        if (notificationFetcher.shouldRefresh()) {
            refreshNotificationsInternal()
        } else {
            checkEmptyState()
        }
    }

    // Loads the first page again; the spinner shows only when nothing is on screen, so a refresh
    // over existing items doesn't cover them.
    private fun refreshNotificationsInternal() {
        if (notificationCenterAdapterBinder.isEmpty()) {
            viewDelegate?.showProgress()
        }
        // Success and error both mark the fetch finished and recheck empty state, so the spinner
        // is hidden on either outcome.
        notificationFetcher.fetchInitialData(
            object : NotificationFetcher.NotificationsLoadedListener {
                override fun onNotificationsLoaded(onsiteNotificationResponse: OnsiteNotificationResponse) {
                    onsiteNotificationResponse?.let { response: OnsiteNotificationResponse ->
                        bindNotifications(
                            response.notifications,
                            response.hasUnreadNotifications,
                        )
                    }
                    notificationsChecked = true
                    checkEmptyState()
                }

                override fun onError() {
                    notificationsChecked = true
                    checkEmptyState()
                }
            },
        )
    }

    // Appends the next page after filtering; errors are ignored, and this path never touches
    // notificationsChecked or the empty state.
    private fun requestMoreNotifications() {
        notificationFetcher.fetchNotifications(
            object : NotificationFetcher.NotificationsLoadedListener {
                override fun onNotificationsLoaded(onsiteNotificationResponse: OnsiteNotificationResponse) {
                    onsiteNotificationResponse?.notifications?.let { notificationsLoaded ->
                        val filteredNotifications = filterNotifications(notificationsLoaded)
                        notificationCenterAdapterBinder.bindMoreNotifications(
                            filteredNotifications,
                            notificationActionListener,
                            onsiteNotificationResponse.hasUnreadNotifications,
                        )
                        // Kept in step with the adapter so a later mark-all-read includes the
                        // paged items.
                        notifications.addAll(filteredNotifications)
                    }
                }

                override fun onError() {
                }
            },
        )
    }

    // Shows the education dialog only while active and only if onboarding says the user hasn't
    // seen it yet.
    private fun showEducation() {
        if (!isActive()) return
        if (onboardingManager.hasSeenUserEducation(UserEducationType.NOTIFICATION).not()) {
            userEducationDialogFragment =
                userEducationRouter.showUserEducationDialog(
                    activity,
                    UserEducationType.NOTIFICATION,
                )
        }
    }

    // Inner class so it can reach the presenter's list, routers and binder; one instance is shared
    // by every bound item.
    inner class LocalNotificationActionListener : NotificationActionListener {
        override fun onNotificationClicked(
            onsiteNotificationModel: OnsiteNotificationModel,
            cellIndex: Int,
        ) {
            // The item is marked read and routed before the interaction is tracked.
            notificationFetcher.markNotificationRead(onsiteNotificationModel)
            performActionForNotificationType(onsiteNotificationModel)
            tracker.trackNotificationInteraction(
                onsiteNotificationModel,
                "primary_cta",
            )
        }

        override fun onNotificationLongPress(
            onsiteNotificationModel: OnsiteNotificationModel,
            anchor: View,
            cellIndex: Int,
        ) {
            // Opens the hide menu anchored on the pressed cell and logs the long press with its
            // position.
            showPopup(anchor, onsiteNotificationModel, cellIndex)
            tracker.trackNotificationLongPress(onsiteNotificationModel, cellIndex)
        }

        override fun onNotificationProfileClicked(
            onsiteNotificationModel: OnsiteNotificationModel,
            cellIndex: Int,
        ) {
            // Opens the profile of the first listed creator only; no creators or no user name
            // means nothing happens.
            onsiteNotificationModel.creators?.firstOrNull()?.userName?.let {
                profileRouter.showProfile(activity, it, null, NotificationCenter)
            }
        }

        /**
         * The click is tracked even when the list is empty and no request is sent.
         */
        override fun onMarkAllNotificationsRead() {
            tracker.trackMarkAllReadClicked()
            if (notifications.isNotEmpty()) {
                // Null ids are dropped and duplicates collapse, e.g. ids ["a", "a", null, "b"]
                // become {"a", "b"}.
                val notificationIds: Set<String> = notifications.asSequence().mapNotNull { it.id }.toSet()

                notificationCenterApi.markNotificationsRead(
                    notificationIds.toList(),
                    object : GraphQlCallback<Int?> {
                        // On success all local models are flagged read and the whole list is bound
                        // again with the unread flag false; the listener itself is passed back so
                        // rebound items keep routing here.
                        override fun onRequestSucceeded(response: Int?) {
                            // TODO we may want to use the response other than just hard setting all to read
                            notifications.forEach { it.read = true }
                            notificationCenterAdapterBinder.bindInitialNotifications(
                                notifications,
                                this@LocalNotificationActionListener,
                                false,
                            )
                        }

                        // On failure the local read state is left alone and only a network error
                        // toast appears.
                        override fun onRequestFailed() {
                            toastUtil.showToast(tv.twitch.android.core.strings.R.string.network_error)
                        }
                    },
                )
            }
        }
    }

    // Routing runs in two stages: first by destination, where several branches return early; then
    // by notification type for anything that falls through, so one tap can trigger both a
    // destination action and a type action.
    private fun performActionForNotificationType(
        notificationModel: OnsiteNotificationModel,
    ) {
        when (notificationModel.destination) {
            // Discover, Stream, BroadcasterDashboard and NotificationSettings always return here,
            // so their type-specific handling below is never reached.
            NotificationDestination.Discover -> {
                discoveryRouter.showDiscover(activity)
                return
            }

            NotificationDestination.Stream -> {
                // The flag asks the profile screen to start the player; without a user name
                // nothing opens, but the branch still returns.
                notificationModel.userName?.let {
                    profileRouter.showProfile(
                        activity,
                        it,
                        navTag = NotificationCenter,
                        extras = Bundle().apply { putBoolean("forceLaunchPlayer", true) },
                    )
                }
                return
            }

            // No return here, so after the category opens, the type-based routing below still
            // runs.
            NotificationDestination.BrowseGame ->
                notificationModel.categoryId?.let {
                    categoryRouter.showCategory(
                        activity,
                        null,
                        it,
                        NotificationCenter,
                        null,
                    )
                }

            // The URL opens in the browser unless the type is handled in-app below: Guest Star
            // invites always map to null, and Recaps map to null only when the recap deep link is
            // enabled, which skips the browser launch.
            NotificationDestination.ExternalLink -> {
                notificationModel.externalLinkUrl
                    ?.let { externalLinkUrl ->
                        val notificationType = OnsiteNotificationType.fromString(notificationModel.type)
                        when (notificationType) {
                            OnsiteNotificationType.GuestStarInvite, OnsiteNotificationType.GuestStarInviteInbox ->
                                null // Launch Guest Star specific redirect below
                            OnsiteNotificationType.Recaps ->
                                if (annualRecapExperiment.isDeeplinkEnabled()) {
                                    null // Launch Recaps specific redirect below
                                } else {
                                    externalLinkUrl
                                }

                            else -> externalLinkUrl
                        }
                    }
                    ?.let { openLink ->
                        browserRouter.launchBrowserWithUrl(
                            activity = activity,
                            urlString = openLink,
                        )
                    }
            }

            // The signed-in user's model is passed as the channel for the stream manager.
            NotificationDestination.BroadcasterDashboard -> {
                streamManagerRouter.showStreamManager(
                    activity = activity,
                    channelInfo = accountManager.getUserModel(),
                    medium = "notifications",
                )
                return
            }

            NotificationDestination.NotificationSettings -> {
                settingsRouter.showSettings(
                    activity = activity,
                    destination = SettingsDestination.Notifications,
                )
                return
            }

            // Ineligible users or a missing channel id end the action here; after a successful
            // launch control still falls through to the type stage.
            NotificationDestination.StoryChannelPage -> {
                if (creatorBriefsEligibilityProvider.canViewBriefs() == false) {
                    return
                }
                val channelId = notificationModel.channelId ?: return

                storiesTheatreRouter.showSingleCreatorStoriesTheatre(
                    activity,
                    null,
                    channelId,
                    parentScreenName = screenName,
                    trackingMedium = screenName,
                )
            }

            // Needs both a channel id and a story id, and opens a static theatre holding that
            // single pair.
            NotificationDestination.StoryStandalone -> {
                if (creatorBriefsEligibilityProvider.canViewBriefs() == false) {
                    return
                }
                val channelId = notificationModel.channelId ?: return
                val storyId = notificationModel.storyId ?: return

                storiesTheatreRouter.showStaticStoriesTheatre(
                    activity,
                    null,
                    listOf(channelId to storyId),
                    parentScreenName = screenName,
                    trackingMedium = screenName,
                )
            }

            // With the participation flow off, a toast is shown instead and the type stage is
            // skipped.
            NotificationDestination.GuestStar -> {
                if (guestStarExperiment.isParticipationFlowEnabled.not()) {
                    showGuestStarDesktopRedirect()
                    return
                }

                notificationModel.userName?.let { userName ->
                    guestStarRouter.launchGuestStarParticipationFlow(
                        activity = activity,
                        launchOption = GuestStarRouter.LaunchOption.ChannelName(userName),
                        guestEntryPoint = GuestStarGuestEntryPoint.NOTIFICATION_CENTER,
                    )
                } ?: return
            }

            else -> Unit
        }

        // Types that fromString doesn't recognise give null, and then no second-stage action runs.
        OnsiteNotificationType.fromString(notificationModel.type)?.let { onsiteNotificationType ->
            when (onsiteNotificationType) {
                OnsiteNotificationType.VodUpload -> {
                    notificationModel.vodId?.let { vodId ->
                        theatreRouter.show(
                            activity,
                            PartialVodModel(vodId),
                            null,
                            null,
                            NotificationCenter,
                        )
                    }
                }

                // Comment notifications open the VOD at the comment's time, e.g. a vodOffset of 90
                // seconds gives a vodPosition of 90000 milliseconds, and a null offset starts at
                // 0.
                OnsiteNotificationType.VodComment, OnsiteNotificationType.VodCommentMod, OnsiteNotificationType.VodCommentReply -> {
                    notificationModel.vodId?.let { vodId ->
                        val bundle =
                            Bundle()
                        bundle.putString("chommentId", notificationModel.commentId)
                        bundle.putInt(
                            "vodPosition",
                            TimeUnit.MILLISECONDS
                                .convert(
                                    notificationModel.vodOffset ?: 0,
                                    TimeUnit.SECONDS,
                                ).toInt(),
                        )
                        bundle.putString("vodId", vodId)
                        theatreRouter.show(
                            activity,
                            PartialVodModel(vodId),
                            bundle,
                            null,
                            NotificationCenter,
                        )
                    }
                }

                OnsiteNotificationType.HotClip -> {
                    notificationModel.clipSlug?.let { clipId ->
                        theatreRouter.show(
                            activity,
                            PartialClipModel(clipId),
                            null,
                            null,
                            NotificationCenter,
                        )
                    }
                }

                // Opens the URL of the first action that isClick reports as a click; no such
                // action means nothing happens.
                OnsiteNotificationType.DropsAvailable, OnsiteNotificationType.AffiliateInvite -> {
                    notificationModel.actions
                        ?.find {
                            it.isClick()
                        }?.let {
                            browserRouter.launchBrowserWithUrl(
                                activity = activity,
                                urlString = it.url,
                            )
                        }
                }

                OnsiteNotificationType.SubGiftReceived ->
                    notificationModel.userName?.let {
                        profileRouter.showProfile(
                            activity,
                            it,
                            navTag = NotificationCenter,
                            extras = Bundle().apply { putBoolean("forceLaunchPlayer", true) },
                        )
                    }

                OnsiteNotificationType.SmartAnnouncement -> {
                    settingsRouter.showSettings(
                        activity = activity,
                        destination = SettingsDestination.Notifications,
                    )
                }

                // The channel is taken from the invite URL rather than from userName, e.g. a URL
                // ending ".../abc/guest-star" gives the text before "/guest-star" and then its
                // last segment, "abc".
                OnsiteNotificationType.GuestStarInvite, OnsiteNotificationType.GuestStarInviteInbox -> {
                    if (guestStarExperiment.isParticipationFlowEnabled.not()) {
                        showGuestStarDesktopRedirect()
                        return
                    }

                    notificationModel.externalLinkUrl
                        ?.let { inviteLinkUrl ->
                            // The channel name is the last path segment before "/guest-star"
                            val channelName = inviteLinkUrl
                                .substring(startIndex = 0, endIndex = inviteLinkUrl.indexOf("/guest-star"))
                                .substringAfterLast(delimiter = '/')
                            guestStarRouter.launchGuestStarParticipationFlow(
                                activity = activity,
                                launchOption = GuestStarRouter.LaunchOption.ChannelName(channelName),
                                guestEntryPoint = GuestStarGuestEntryPoint.NOTIFICATION_CENTER,
                            )
                        }
                }

                // Reached for Recaps only when the ExternalLink branch didn't already open a
                // browser, and it launches only while the deep link is enabled.
                OnsiteNotificationType.Recaps -> {
                    if (annualRecapExperiment.isDeeplinkEnabled()) {
                        recapsRouter.launchRecaps(
                            activity,
                            params = RecapPortalParams(
                                location = RecapIngressLocation.NOTIFICATIONS,
                            ),
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    // Builds a one-item menu whose only action hides the notification; the popup is reconfigured
    // and gets a new listener on every long press.
    private fun showPopup(
        view: View,
        model: OnsiteNotificationModel,
        cellIndex: Int,
    ) {
        val menuItems = intArrayOf(R.id.hide_notification)
        popupWindow.configure(
            activity.layoutInflater,
            R.layout.notification_menu,
            menuItems,
        )
        popupWindow.setListener(
            object : TwitchMenuPopup.Listener {
                override fun onPrepareMenuItem(
                    itemId: Int,
                    item: View,
                ) {}

                override fun onMenuItemClicked(itemId: Int) {
                    when (itemId) {
                        R.id.hide_notification -> {
                            // Without an id nothing is sent and no dismiss is tracked.
                            model.id?.let { notificationId ->
                                notificationCenterApi.deleteNotification(
                                    notificationId,
                                    object : GraphQlCallback<Unit> {
                                        override fun onRequestSucceeded(response: Unit) {
                                            // The row is removed from the adapter only after the
                                            // server confirms the delete; the local notifications
                                            // list isn't changed here.
                                            notificationCenterAdapterBinder.hideNotification(notificationId)
                                        }

                                        override fun onRequestFailed() {
                                            toastUtil.showToast(tv.twitch.android.core.strings.R.string.network_error)
                                        }
                                    },
                                )

                                // The dismiss is tracked as soon as the request is sent, whatever
                                // its result turns out to be.
                                tracker.trackNotificationDismiss(model, cellIndex)
                            }
                        }
                    }
                }
            })
        popupWindowCompatWrapper.showAsDropDown(
            popupWindow,
            view,
            0,
            0,
            5,
        )
    }

    // Shown wherever the Guest Star participation flow is turned off.
    private fun showGuestStarDesktopRedirect() {
        toastUtil.showLongToast(tv.twitch.android.core.strings.R.string.guest_star_not_yet_available)
    }

    // Callbacks that the adapter items use to report user actions back to the presenter, along
    // with the cell index where one is relevant.
    interface NotificationActionListener {
        fun onNotificationClicked(
            onsiteNotificationModel: OnsiteNotificationModel,
            cellIndex: Int,
        )

        fun onNotificationLongPress(
            onsiteNotificationModel: OnsiteNotificationModel,
            anchor: View,
            cellIndex: Int,
        )

        fun onNotificationProfileClicked(
            onsiteNotificationModel: OnsiteNotificationModel,
            cellIndex: Int,
        )

        fun onMarkAllNotificationsRead()
    }
}
