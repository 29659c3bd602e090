/*
 * Drives a channel's follow button, its notification toggle and its briefs notification level, and
 * publishes each combined result as a FollowAndNotificationStatus through stateObserver(). setInfo
 * binds a channel, clears the old per-channel state and starts async loads of live status and
 * follow state. Click handlers, follow pubsub events and those loads write the private fields, and
 * each then calls updateFollowAndNotificationState to push a fresh snapshot. Nothing is pushed
 * while the follow state is unknown, and the click handlers do nothing until setInfo has supplied
 * a channel. Stream up/down updates are subscribed only while the presenter is active and are
 * dropped when it becomes inactive.
 */
package tv.twitch.android.shared.follow.button

import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Playable
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.game
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.settings.notifications.StoriesChannelNotificationSetting
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.notifications.pub.BriefChannelNotificationSetting
import tv.twitch.android.shared.notifications.pub.INotificationsApi
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.safeSubscribe

class ChannelFollowButtonPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @param:Named("screenName") private val screenName: String,
    private val notificationsApi: INotificationsApi,
    private val followsManager: FollowsManager,
    private val dialogRouter: DialogRouter,
    private val pageViewTracker: PageViewTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val followApi: IFollowApi,
    private val loginRouter: LoginRouter,
    private val streamApi: IStreamApi,
    private val notificationsHelper: NotificationsHelper,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient,
    private val availabilityTracker: AvailabilityTracker,
    private val notificationsPermissionHelper: INotificationsPermissionsHelper,
) : BasePresenter() {

    /**
     * Presenter-side briefs notification level; each value carries the string resource used to
     * display it.
     */
    enum class BriefsSettingState(@param:StringRes val displayString: Int) {
        ALWAYS(R.string.profile_briefs_notification_always),
        SOMETIMES(R.string.profile_briefs_notification_sometimes),
        NEVER(R.string.profile_briefs_notification_never)
    }

    /**
     * Snapshot pushed to the view; briefsSettingState stays null until the channel's follow state
     * has loaded.
     */
    data class FollowAndNotificationStatus(
        val following: Boolean,
        val notificationsOn: Boolean,
        val isEnableFollowButton: Boolean,
        val briefsSettingState: BriefsSettingState?
    )

    /**
     * Null means the follow state is unknown: no state is pushed and follow clicks are ignored
     * until it is set.
     */
    private var isFollowing: Boolean? = null
    private var channelNotificationsOn: Boolean = false
    /**
     * Comes from the follow-state response; it gates notificationsOn and enables the button for
     * logged-in users.
     */
    private var canFollow: Boolean = false
    private var channelModel: ChannelModel? = null
    private var playable: Playable? = null
    private var playerType: VideoRequestPlayerType? = null
    private var location: FollowLocation = FollowLocation.Unknown
    private var itemTrackingId: String? = null
    /**
     * Read once at construction, so later changes to system notification settings are not picked
     * up by this instance.
     */
    private val systemNotificationsEnabled: Boolean = notificationsHelper.getSystemNotificationsEnabled()

    private val stateObserver = StateObserver<FollowAndNotificationStatus>()

    /**
     * Null until the stream lookup or a pubsub event decides; only feeds the live-state tracking
     * property.
     */
    private var channelLive: Boolean? = null
    /**
     * Disposed automatically when the presenter goes inactive, which is why activation reconnects.
     */
    private var streamUpdatesDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)
    private var briefsSettingState: BriefsSettingState? = null

    /**
     * Any setting outside the three known values falls back to SOMETIMES.
     */
    private fun toInternalState(setting: StoriesChannelNotificationSetting): BriefsSettingState {
        return when (setting) {
            StoriesChannelNotificationSetting.ALWAYS -> BriefsSettingState.ALWAYS
            StoriesChannelNotificationSetting.SOMETIMES -> BriefsSettingState.SOMETIMES
            StoriesChannelNotificationSetting.NEVER -> BriefsSettingState.NEVER
            else -> BriefsSettingState.SOMETIMES
        }
    }

    init {
        // Runs on each activation: restores the stream-update subscription dropped on inactive and
        // re-pushes the current state.
        directSubscribe(onActiveObserver(), onNext = {
            if (it) {
                channelModel?.let { connectToStreamUpdates(it.id.toString()) }
                updateFollowAndNotificationState()
            }
        })

        // Events for other channels are skipped by comparing the event's channel id with the bound
        // channel's id as strings.
        directSubscribe(followsManager.getFollowPubSubEvents(), onNext = { followPubSubEvent ->
            channelModel?.let {
                if (followPubSubEvent.channelId == it.id.toString()) {
                    Logger.d(LogTag.UI_TEST_DEBUG, "Following ${followPubSubEvent.channelId}: ${followPubSubEvent.isFollowing}")
                    isFollowing = followPubSubEvent.isFollowing
                    updateFollowAndNotificationState()
                }
            }
        })
    }

    /**
     * Assigning a new disposable replaces the old subscription; only up and down events change
     * channelLive, and no state is pushed.
     */
    private fun connectToStreamUpdates(channelId: String) {
        streamUpdatesDisposable =
            streamUpdatePubSubClient.streamUpdates(channelId).safeSubscribe({
                when (it) {
                    is StreamUpdatePubSubEvent.StreamUpEvent -> channelLive = true
                    is StreamUpdatePubSubEvent.StreamDownEvent -> channelLive = false
                    else -> {}
                }
            })
    }

    /**
     * Logged out shows a login prompt, not a follow; unknown follow state does nothing; otherwise
     * it follows, or unfollows with or without a confirmation dialog.
     */
    fun followButtonClicked(showConfirmation: Boolean = true, medium: String? = null) {
        channelModel?.let { channel ->
            if (!twitchAccountManager.isLoggedIn) {
                // The bundle carries the channel name and the Stream destination ordinal for the
                // login flow.
                val loginArgs = Bundle()
                loginArgs.putString("streamName", channel.name)
                loginArgs.putInt("destinationOrdinal", Destinations.Stream.ordinal)
                loginRouter.showLoginPromptDialog(
                    activity,
                    LoginSource.ChannelFollowButton,
                    loginArgs
                )
                return
            }
            isFollowing?.let { following ->
                trackUiInteraction(!following)
                if (!following) {
                    // The boolean returned on success becomes channelNotificationsOn, so a new
                    // follow can start with notifications on.
                    asyncSubscribe(followsManager.followChannelOrShowErrorToast(generateFollowProperties(channel, medium), true), onSuccess = {
                        notificationsPermissionHelper.maybeShowPermissionsDialog(activity)
                        channelNotificationsOn = it
                        isFollowing = true
                        updateFollowAndNotificationState()
                        availabilityTracker.trackAvailability(
                            AvailabilityComponent.FollowButton,
                            Availability.Available
                        )
                    }, onError = {
                        availabilityTracker.trackAvailability(
                            AvailabilityComponent.FollowButton,
                            Availability.Unavailable("Error following: ${it.message}")
                        )
                    })
                } else if (showConfirmation) {
                    // Only the positive button unfollows; dismissing or choosing no leaves the
                    // follow in place.
                    dialogRouter.showAlertDialog(
                        activity,
                        true,
                        null,
                        activity.getString(R.string.confirm_unfollow_text, channel.internationalDisplayName(activity)),
                        activity.resources.getString(R.string.yes_prompt),
                        activity.resources.getString(R.string.no_prompt),
                        { _: DialogInterface, _: Int ->
                            unfollowChannel(channel, medium)
                        }
                    )
                } else {
                    unfollowChannel(channel, medium)
                }
            }
        }
    }

    fun isFollowing(): Boolean? = isFollowing

    /**
     * Requests the opposite of the current flag and stores the value the server returns; with
     * notifications off it sends true.
     */
    fun notificationButtonClicked() {
        if (!twitchAccountManager.isLoggedIn) {
            loginRouter.showLoginPromptDialog(activity, LoginSource.EnableNotificationsButton)
            return
        }
        // When the system-notifications dialog appears the state is re-pushed, but the channel
        // request below still goes out.
        if (notificationsHelper.showDialogIfNotificationsDisabled()) {
            updateFollowAndNotificationState()
        }
        channelModel?.let {
            asyncSubscribe(
                notificationsApi.setChannelNotificationStatus(
                    it.id.toString(),
                    !channelNotificationsOn
                ), onSuccess = {
                    channelNotificationsOn = it
                    updateFollowAndNotificationState()
                })
        }
    }

    fun stateObserver(): Flowable<FollowAndNotificationStatus> = stateObserver.stateObserver()

    fun updateLocation(location: FollowLocation) {
        this.location = location
    }

    /**
     * Builds the tracking payload for follow and unfollow calls from the bound channel, playable,
     * player type and live status.
     */
    private fun generateFollowProperties(
        model: ChannelModel,
        medium: String?
    ): FollowProperties {
        // A ClipModel gives "clip", a VodModelBase "vod", a StreamModelBase "live"; no playable
        // gives null.
        val contentType = when (playable) {
            is ClipModel -> "clip"
            is VodModelBase -> "vod"
            is StreamModelBase -> "live"
            else -> null
        }
        val liveState = when (channelLive) {
            true -> "live"
            false -> "offline"
            else -> null
        }
        // An explicit medium wins; otherwise the medium comes from the current navigation path, if
        // there is one.
        val mediumValue = medium ?: NavTagManager.getCurrentPath()?.medium()
        return FollowProperties(
            model.name,
            model.id,
            model.displayName,
            screenName,
            location,
            playable?.game,
            model.followers,
            model.isPartner,
            playerType?.toString(),
            (playable as? VodModelBase)?.id,
            (playable as? VodModelBase)?.type?.toTrackingString(),
            contentType,
            liveState,
            itemTrackingId,
            mediumValue
        )
    }

    /**
     * showFollow true records a tap on the follow button, false on the unfollow button.
     */
    private fun trackUiInteraction(showFollow: Boolean) {
        val itemName = if (showFollow) "follow_button" else "unfollow_button"
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setItemName(itemName)
                .setCellName(channelModel?.name)
                .build()
        )
    }

    /**
     * Only a successful unfollow sets isFollowing to false; on error the state stays unchanged and
     * only availability is tracked.
     */
    private fun unfollowChannel(model: ChannelModel, medium: String?) {
        asyncSubscribe(
            followsManager.unfollowChannel(generateFollowProperties(model, medium)),
            onSuccess = {
                isFollowing = false
                updateFollowAndNotificationState()
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.FollowButton,
                    Availability.Available
                )
            },
            onError = {
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.FollowButton,
                    Availability.Unavailable("Error unfollowing: ${it.message}")
                )
            }
        )
    }

    fun setInfo(
        channelModel: ChannelModel?,
        location: FollowLocation,
        playable: Playable? = null,
        playerType: VideoRequestPlayerType? = null,
        itemTrackingId: String? = null
    ) {
        // Passing the same non-null channel again returns early, so location, playable and
        // tracking id keep their old values; updateLocation changes location alone.
        if (channelModel != null && channelModel.id == this.channelModel?.id) {
            return
        }
        this.channelModel = channelModel
        this.location = location
        this.playable = playable
        this.playerType = playerType
        this.itemTrackingId = itemTrackingId

        // All per-channel fields are cleared before loading, so a null channel leaves the
        // presenter with no state to push.
        channelLive = null
        isFollowing = null
        channelNotificationsOn = false
        canFollow = false
        briefsSettingState = null
        // Stops live-status events for the previously bound channel.
        streamUpdatesDisposable?.dispose()
        channelModel?.let {
            // The logged-in user's own channel has no follow state
            if (channelModel.name == twitchAccountManager.username) {
                // For the user's own channel isFollowing stays null, so no state is pushed and
                // follow clicks are ignored.
                return
            }
            // When inactive, the next activation makes this connection instead.
            if (isActive()) {
                connectToStreamUpdates(it.id.toString())
            }
            // A successful stream lookup marks the channel live; any error marks it offline.
            asyncSubscribe(streamApi.getStream(it.id), onSuccess = {
                channelLive = true
            }, onError = {
                channelLive = false
            })
            // One response fills the follow flag, briefs level, notification flag and canFollow
            // before the first state push.
            asyncSubscribe(
                followApi.getChannelFollowState(channelModel.name),
                onSuccess = {
                    isFollowing = it.isFollowing
                    briefsSettingState = toInternalState(it.storiesChannelNotificationSetting)
                    channelNotificationsOn = it.notificationsEnabled
                    canFollow = it.canFollow
                    updateFollowAndNotificationState()
                    availabilityTracker.trackAvailability(
                        AvailabilityComponent.FollowButton,
                        Availability.Available
                    )
                },
                onError = {
                    availabilityTracker.trackAvailability(
                        AvailabilityComponent.FollowButton,
                        Availability.Unavailable("Error fetching follow state: ${it.message}")
                    )
                })
        }
    }

    /**
     * Pushes nothing while isFollowing is null; otherwise derives the view flags from the current
     * fields.
     */
    private fun updateFollowAndNotificationState() {
        isFollowing?.let { isFollowing ->
            val notificationsOn =
                (isFollowing &&
                        twitchAccountManager.pushNotificationsEnabled &&
                        channelNotificationsOn &&
                        systemNotificationsEnabled &&
                        canFollow)

            // Logged-out users get an enabled button so a tap can reach the login prompt.
            val isFollowButtonEnabled = canFollow || !twitchAccountManager.isLoggedIn

            stateObserver.pushState(FollowAndNotificationStatus(isFollowing, notificationsOn, isFollowButtonEnabled, briefsSettingState))
        }
    }

    /**
     * Maps the presenter level to the notifications API level and stores the chosen level only
     * after the request succeeds.
     */
    fun briefNotificationSettingSelected(setting: BriefsSettingState) {
        if (!twitchAccountManager.isLoggedIn) {
            loginRouter.showLoginPromptDialog(activity, LoginSource.EnableNotificationsButton)
            return
        }
        // Like the notification toggle, a shown system-notifications dialog re-pushes state
        // without stopping the request.
        if (notificationsHelper.showDialogIfNotificationsDisabled()) {
            updateFollowAndNotificationState()
        }
        channelModel?.let {
            val briefsSetting = when (setting) {
                BriefsSettingState.ALWAYS -> BriefChannelNotificationSetting.ALWAYS
                BriefsSettingState.SOMETIMES -> BriefChannelNotificationSetting.SOMETIMES
                BriefsSettingState.NEVER -> BriefChannelNotificationSetting.NEVER
            }
            asyncSubscribe(
                notificationsApi.setChannelBriefNotificationSetting(
                    it.id.toString(),
                    briefsSetting
                ), onSuccess = {
                    briefsSettingState = setting
                    updateFollowAndNotificationState()
                })
        }
    }
}
