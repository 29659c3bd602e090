/*
 * Loads a channel's profile data and sends the user to either the theatre player or the profile
 * screen, depending on what comes back. The request is built from the first usable identifier and
 * from flags read out of the extras Bundle. It is subscribed when the presenter becomes active and
 * is timed with a latency tag. Success goes to channelLoadComplete, which picks theatre or
 * profile. Failure goes to onLoadFailed, which shows a toast and pops the loading fragment. Each
 * outcome reports the ProfileRoot availability to the availability tracker.
 */
package tv.twitch.android.feature.profile

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.profile.navigation.MainActivityProfileRouterImpl
import tv.twitch.android.feature.profile.pub.ProfileApi
import tv.twitch.android.models.Playable
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.util.ToastUtil

/**
 * Loads some high level channel info including the playable object, which it uses to determine if
 * we're trying to load a channel into the player or the profile.
 */
class ProfileLoaderPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @Named("channelId") private val channelId: Int,
    @Named("channelName") private val channelName: String?,
    @Named("clipId") private val clipId: String?,
    private val extraArguments: Bundle?,
    private val profileRouter: MainActivityProfileRouterImpl,
    private val theatreRouter: TheatreRouter,
    private val latencyTracker: LatencyTracker,
    private val fragmentUtil: IFragmentRouter,
    private val profileApi: ProfileApi,
    private val toastUtil: ToastUtil,
    private val availabilityTracker: AvailabilityTracker,
    private val djDiscoveryExperiment: DJDiscoveryExperiment
) : BasePresenter() {

    /**
     * Theatre is chosen only when the response is a TheatreProfileResponse whose playable is
     * non-null; any other response, including a theatre response with a null playable, falls
     * through to the profile.
     */
    private fun channelLoadComplete(profileResponseModel: ProfileResponseModel) {
        (profileResponseModel as? ProfileResponseModel.TheatreProfileResponse)?.playable?.let { playable ->
            popLoadingFragmentAndShowTheatre(playable)
        } ?: run {
            popLoadingFragmentAndLaunchProfile(profileResponseModel)
        }
    }

    /**
     * Picks the request from the first usable identifier: a channel id other than -1, then a
     * non-empty channel name, then a non-empty clip id. The same theatre flag and experiment flag
     * are passed to each of them.
     */
    private fun getProfileResponseModelSingle() : Single<ProfileResponseModel> {
        val isStreamModel = tryGoToTheater()
        // The tag has to be fixed here so that the start, stop and cancel calls below all use the
        // same key.
        val latencyTag = if (isStreamModel) LATENCY_TRACKER_STREAM_TAG else LATENCY_TRACKER_CHANNEL_TAG

        val api = when {
            channelId != -1 -> profileApi.getProfileModelFromChannelId(channelId.toString(), isStreamModel, djDiscoveryExperiment.isEnabled())
            !channelName.isNullOrEmpty() -> profileApi.getProfileModelFromChannelName(channelName, isStreamModel, djDiscoveryExperiment.isEnabled())
            // When all three identifiers are missing, the exception is thrown while the Single is
            // being built, before anything subscribes to it.
            !clipId.isNullOrEmpty() -> profileApi.getProfileModelFromClipSlugId(clipId, isStreamModel, djDiscoveryExperiment.isEnabled())
            else -> throw IllegalStateException(ERROR_MSG_INVALID_CHANNEL_INFO)
        }

        // Tracking starts at subscription rather than at construction, so the measured time covers
        // only the request actually running; success stops the timer and error cancels it.
        return api.doOnSubscribe {
            latencyTracker.startTracking(latencyTag)
        }.doOnSuccess {
            latencyTracker.stopTracking(latencyTag)
        }.doOnError {
            latencyTracker.cancelTracking(latencyTag)
        }
    }

    /**
     * The error message, which may be null, is passed on as the reason for unavailability.
     */
    private fun onLoadFailed(error: Throwable) {
        toastUtil.showShortToast(R.string.channel_load_error)
        fragmentUtil.popBackStackIgnoringIllegalStateException(activity.supportFragmentManager)
        availabilityTracker.trackAvailability(
            AvailabilityComponent.ProfileRoot,
            Availability.Unavailable(error.message))
    }

    /**
     * Unlike the theatre path, this method does not pop the back stack itself; it hands the
     * response and the original extras to the profile router.
     */
    private fun popLoadingFragmentAndLaunchProfile(profileResponseModel: ProfileResponseModel) {
        profileRouter.showProfileFromProfileLoader(activity, profileResponseModel, extraArguments)
        availabilityTracker.trackAvailability(
            AvailabilityComponent.ProfileRoot,
            Availability.Available)
    }

    private fun popLoadingFragmentAndShowTheatre(playable: Playable) {
        // The loading fragment is popped before the theatre is shown, so it does not stay
        // underneath the player.
        fragmentUtil.popBackStackIgnoringIllegalStateException(activity.supportFragmentManager)
        theatreRouter.show(activity, playable, extraArguments, null, null)
        availabilityTracker.trackAvailability(
            AvailabilityComponent.ProfileRoot,
            Availability.Available)
    }

    /**
     * Decides whether to request a stream model. Null extras give false. forceProfile=true gives
     * false whatever the other flags say. Otherwise the result is true if either fromDeepLink or
     * forceLaunchPlayer is set; for example forceProfile=false, fromDeepLink=true gives true and
     * selects the stream latency tag.
     */
    private fun tryGoToTheater() : Boolean {
        // If we're explicitly told to forceProfile, don't go to the theater.
        val extras = extraArguments ?: return false
        val forceProfile = extras.getBoolean(EXTRA_FORCE_PROFILE, false)
        val fromNonTapIntent = extras.getBoolean(EXTRA_FROM_DEEP_LINK, false)
        val launchTheaterDeepLink = extras.getBoolean(EXTRA_FORCE_LAUNCH_PLAYER)
        return if(forceProfile) {
            false
        } else {
            fromNonTapIntent || launchTheaterDeepLink
        }
    }

    companion object {
        private const val LATENCY_TRACKER_STREAM_TAG = "profile_loader_stream_model_fetch"
        private const val LATENCY_TRACKER_CHANNEL_TAG = "profile_loader_channel_model_fetch"
        private const val ERROR_MSG_INVALID_CHANNEL_INFO =
            "Loading profiles requires a channel id, channel name or clip id"

        // Arguments for showing the profile
        private const val EXTRA_FORCE_PROFILE = "forceProfile"
        private const val EXTRA_FORCE_LAUNCH_PLAYER = "forceLaunchPlayer"
        private const val EXTRA_FROM_DEEP_LINK = "fromDeepLink"

        /**
         * The name goes straight into the template, so a null channel name gives
         * "channel_loading_null".
         */
        fun getFragmentTag(channelName: String?): String = "channel_loading_${channelName}"
    }

    /**
     * Page-load tracking is stopped before the fetch starts. The subscription uses
     * DisposeOn.INACTIVE as its disposal point.
     */
    override fun onActive() {
        super.onActive()
        latencyTracker.stopPageLoadTracking("profile_loader_page_load")
        // Go to channel page either in theater or profile mode
        asyncSubscribe(getProfileResponseModelSingle(), ::channelLoadComplete, ::onLoadFailed, DisposeOn.INACTIVE)
    }
}
