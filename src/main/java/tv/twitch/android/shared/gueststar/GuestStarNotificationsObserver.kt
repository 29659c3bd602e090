/*
 * Watches the logged-in user's guest star pubsub stream and shows an in-app notification when an
 * invite for that user is added. A tap on the notification's action button opens the participation
 * flow for the inviting channel. observeInvites registers login and logout listeners and
 * subscribes at once. A later login subscribes again, while a logout or login error drops the
 * pubsub and preference subscriptions. Each subscription is held in a DisposeOnAssign property and
 * released by assigning null, so cleanUp also clears the click subscription that the listeners
 * leave alone.
 */
package tv.twitch.android.shared.gueststar

import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.rxutil.DisposeOnAssign
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarUserPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarUserPubSubClient
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.ui.inapp.notification.GenericTextAppNotificationViewDelegate
import tv.twitch.android.shared.ui.inapp.notification.InAppNotificationEvent
import tv.twitch.android.shared.ui.inapp.notification.InAppNotificationPresenter
import tv.twitch.android.util.safeSubscribe

class GuestStarNotificationsObserver @Inject constructor(
    private val activity: FragmentActivity,
    private val inAppNotificationPresenter: InAppNotificationPresenter,
    private val vdFactory: GenericTextAppNotificationViewDelegate.Factory,
    private val userPubSubClient: IGuestStarUserPubSubClient,
    private val loginManager: ILoginManager,
    private val accountManager: TwitchAccountManager,
    private val guestStarRouter: GuestStarRouter,
    private val guestStarNotificationPreference: GuestStarNotificationPreference,
    private val guestStarRequestToJoinCache: GuestStarRequestToJoinCache
) {
    private var pubSubUpdatesObservable: Disposable? by DisposeOnAssign()
    private var checkInvitePrefDisposable: Disposable? by DisposeOnAssign()
    private var notificationsEventObservable: Disposable? by DisposeOnAssign()

    /**
     * Null while logged out, which makes trySubscribeToInvites return without subscribing.
     */
    private val userId get() = if (accountManager.isLoggedIn()) accountManager.getUserId().toString() else null

    private val loginListener = object : ILoginManager.LoginListener {
        override fun onAccountLogin() = observeInvitesInternal()
        override fun onAccountLoginError() = unsubscribeFromInvitesInternal()
    }

    private val logoutListener = object : ILoginManager.LogoutListener {
        override fun onAccountLogout() = unsubscribeFromInvitesInternal()
    }

    private fun observeInvitesInternal() = trySubscribeToInvites(userId)

    private fun observeNotificationClicks(notificationViewDelegate: GenericTextAppNotificationViewDelegate, channelId: String) {
        // Reassigning this property per notification means only the most recently shown
        // notification's clicks are observed.
        notificationsEventObservable = notificationViewDelegate.eventObserver().safeSubscribe { event ->
            when (event) {
                // channelId is the host's id, so the flow opens for the channel that sent the
                // invite.
                InAppNotificationEvent.ActionButtonClicked -> guestStarRouter.launchGuestStarParticipationFlow(activity, GuestStarRouter.LaunchOption.ChannelId(channelId), GuestStarGuestEntryPoint.TOAST_NOTIFICATION)
                else -> { /* no-op */ }
            }
        }
    }

    private fun showInviteNotification(host: GuestStarUserPubSubEvent.InviteHost) {
        // The localized host name is substituted into the "invite received" string, which becomes
        // the notification title.
        val hostName = DisplayNameFormatter.internationalizedDisplayName(activity, host.displayName, host.userName)
        val hostDisplayName = activity.getString(R.string.guest_star_notif_invite_received, hostName)
        val hostAvatar = host.profileImages?.bestAvatarImageOrNull
        val viewDelegate = vdFactory.createGenericInAppNotification(
            context = activity,
            title = hostDisplayName,
            subTitle = null,
            actionButtonText = activity.getString(R.string.guest_star_join_cta),
            userAvatarUrl = hostAvatar
        )

        // 30000 ms keeps the notification up for 30 seconds.
        inAppNotificationPresenter.showNotification(viewDelegate, NOTIFICATION_DURATION_MS)
        observeNotificationClicks(viewDelegate, host.hostId)
    }

    private fun tryShowInviteNotification(
        host: GuestStarUserPubSubEvent.InviteHost,
        invite: GuestStarUserPubSubEvent.ParticipantInvite
    ) {
        // This reads the current account id at event time rather than the id that was used to
        // subscribe.
        val userId = accountManager.getUserId().toString()
        val channelId = host.hostId
        // Invites addressed to any other user id are ignored.
        if (invite.userId == userId) {
            // If the user explicitly asked to join this channel, the notification skips the
            // preference check.
            if (guestStarRequestToJoinCache.hasExplicitlyRequestedForChannel(userId, channelId)) {
                showInviteNotification(host)
            } else {
                // Nothing is shown if the preference lookup fails (getOrNull gives null) or if it
                // reports enabled as false.
                checkInvitePrefDisposable = guestStarNotificationPreference.checkNotificationPreference()
                    .safeSubscribe { result ->
                        result.getOrNull()?.takeIf(GuestStarNotificationPreference.GuestStarNotificationPrefModel::enabled)?.let {
                            showInviteNotification(host)
                        }
                    }
            }
        }
    }

    private fun trySubscribeToInvites(userId: String?) {
        // A null id returns early and leaves any existing subscription in place.
        if (userId == null) return

        val userUpdatesFlow = userPubSubClient.observeUserUpdates(userId = userId)
        pubSubUpdatesObservable = userUpdatesFlow.safeSubscribe { event ->
            when (event) {
                is GuestStarUserPubSubEvent.InviteChanged -> when (event.data.operation) {
                    // Only ADDED invites reach the notification path; every other operation and
                    // event type is ignored.
                    GuestStarUserPubSubEvent.InviteOperation.ADDED -> tryShowInviteNotification(
                        host = event.data.host,
                        invite = event.data.invite
                    )
                    else -> { /* no-op */ }
                }
                is GuestStarUserPubSubEvent.DropInRequestUpdateEvent -> { /* no-op */ }
                is GuestStarUserPubSubEvent.CollaboratorStatusUpdateEvent -> { /* no-op */ }
                is GuestStarUserPubSubEvent.SlotPublisherJoined -> { /* no-op */ }
            }
        }
    }

    /**
     * The click subscription is kept, so a notification already on screen still opens the flow
     * after logout.
     */
    private fun unsubscribeFromInvitesInternal() {
        pubSubUpdatesObservable = null
        checkInvitePrefDisposable = null
    }

    fun cleanUp() {
        unsubscribeFromInvites()
        notificationsEventObservable = null
    }

    fun observeInvites() {
        loginManager.registerLoginListener(loginListener)
        loginManager.registerLogoutListener(logoutListener)
        observeInvitesInternal()
    }

    fun unsubscribeFromInvites() {
        loginManager.deregisterLoginListener(loginListener)
        loginManager.deregisterLogoutListener(logoutListener)
        unsubscribeFromInvitesInternal()
    }

    companion object {
        private const val NOTIFICATION_DURATION_MS = 30000
    }
}
