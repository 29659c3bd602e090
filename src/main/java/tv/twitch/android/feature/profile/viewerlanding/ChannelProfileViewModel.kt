/*
 * Loads one channel profile for the profile screen and publishes the result as ViewState values
 * through a state flow. On construction it reads NavDirections from the SavedStateHandle and
 * starts availability tracking. It then either shows a profile model already carried in the
 * directions, or fetches one by channel id, channel name or clip slug. A successful fetch becomes
 * ShowTheatre when a theatre response carries a playable, and ShowChannel otherwise. A failed
 * fetch becomes ChannelLoadFailed followed by a ShowLoadingError action.
 */
package tv.twitch.android.feature.profile.viewerlanding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.profile.pub.ProfileApi
import tv.twitch.android.models.Playable
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.util.async
import tv.twitch.android.util.plusAssign

class ChannelProfileViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountManager: TwitchAccountManager,
    private val availabilityTracker: AvailabilityTracker,
    private val latencyTracker: LatencyTracker,
    private val profileApi: ProfileApi,
    private val djDiscoveryExperiment: DJDiscoveryExperiment
) : BaseViewModel<ChannelProfileViewModel.ViewEvent, ChannelProfileViewModel.ViewAction>() {

    sealed class ViewAction {
        object ShowLoadingError : ViewAction()
    }

    sealed class ViewEvent

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Init)
    val viewState: Flow<ViewState> = _viewState.asStateFlow()

    /**
     * Construction fails with IllegalArgumentException when no NavDirections are stored under this
     * key, so every path that creates this view model must supply them.
     */
    private val navDirections = savedStateHandle.get<ChannelProfileFragment.NavDirections>(
        "channel_profile/nav_directions"
    ) ?: throw IllegalArgumentException("Created ChannelProfileViewModel without NavDirections")

    init {
        setUpAvailabilityTracking()

        // A profile model passed in the directions is shown at once, and no network fetch or
        // latency tracking happens.
        if (navDirections.profileResponseModel == null) {
            initFetch()
        } else {
            pushState(ViewState.ShowChannel(navDirections.profileResponseModel))
        }
    }

    private fun getProfileFromChannelId(channelId: String, shouldNavigate: Boolean) =
        profileApi.getProfileModelFromChannelId(
            channelId,
            shouldNavigate,
            djDiscoveryExperiment.isEnabled()
        )

    private fun getProfileFromChannelName(channelName: String) =
        // This name stands for the signed-in user's own profile
        if (channelName == "logged_in_user_profile") {
            // The own-profile lookup passes false for navigation, so the deep-link and
            // force-launch flags never lead it to theatre.
            getProfileFromChannelId(accountManager.getUserId().toString(), false)
        } else {
            profileApi.getProfileModelFromChannelName(
                channelName,
                shouldNavigateToTheatre(),
                djDiscoveryExperiment.isEnabled()
            )
        }

    /**
     * Chooses a source in priority order: a channel id other than "-1", then a non-empty channel
     * name, then a non-empty clip id. For example, channelId "-1" with channelName "foo" takes the
     * name path. The timer id depends only on shouldNavigateToTheatre, whichever source is picked.
     */
    private fun getProfileResponseModelSingle(
        channelId: String,
        channelName: String?,
        clipId: String?
    ): Single<ProfileResponseModel> {
        val shouldNavigate = shouldNavigateToTheatre()
        val trackerTimerId = if (shouldNavigate) {
            "profile_loader_stream_model_fetch"
        } else {
            "profile_loader_channel_model_fetch"
        }

        // Because the choice runs inside defer, the IllegalStateException for missing identifiers
        // is raised on subscription and reaches the error callback, instead of escaping from this
        // method.
        return Single.defer {
            val modelSingle: Single<ProfileResponseModel> = when {
                // "-1" marks a missing channel id
                channelId != "-1" -> getProfileFromChannelId(channelId, shouldNavigate)
                !channelName.isNullOrEmpty() -> getProfileFromChannelName(channelName)
                clipId.isNullOrEmpty()
                    .not() -> profileApi.getProfileModelFromClipSlugId(
                    clipId!!,
                    false,
                    djDiscoveryExperiment.isEnabled()
                )
                else -> throw IllegalStateException("Loading profiles requires a channel id, channel name or clip id")
            }

            // Each subscription starts the latency timer, stops it on success and cancels it on
            // error, so a failed fetch records no duration.
            modelSingle
                .doOnSubscribe { latencyTracker.startTracking(trackerTimerId) }
                .doOnSuccess { latencyTracker.stopTracking(trackerTimerId) }
                .doOnError { latencyTracker.cancelTracking(trackerTimerId) }
        }
    }

    private fun initFetch() {
        // Page-load tracking is stopped before the fetch starts, so that measurement excludes the
        // network time.
        latencyTracker.stopPageLoadTracking("profile_loader_page_load")

        // The subscription is added to compositeDisposable, and its callbacks are the only ones
        // that push states after init.
        compositeDisposable += getProfileResponseModelSingle(
            navDirections.channelId,
            navDirections.channelName,
            navDirections.clipId
        )
            .async()
            .subscribe({ onProfileResponseFetched(it) }, { onProfileResponseError(it) })
    }

    private fun onProfileResponseError(e: Throwable) {
        // The failure state is pushed before the one-off action, so the availability collector
        // sees ChannelLoadFailed whether or not the action is consumed.
        pushState(ViewState.ChannelLoadFailed(e))
        pushAction(ViewAction.ShowLoadingError)
    }

    private fun onProfileResponseFetched(profileResponseModel: ProfileResponseModel) {
        // A theatre response whose playable is null falls back to ShowChannel, so it still shows
        // the channel.
        val state = when (profileResponseModel) {
            is ProfileResponseModel.TheatreProfileResponse ->
                profileResponseModel.playable?.let { ViewState.ShowTheatre(it) }
                    ?: ViewState.ShowChannel(profileResponseModel)
            is ProfileResponseModel.DefaultProfileResponse -> {
                ViewState.ShowChannel(profileResponseModel)
            }
        }

        pushState(state)
    }

    private fun pushState(state: ViewState) {
        _viewState.value = state
    }

    /**
     * Collects the state flow in viewModelScope. Init is skipped, ShowChannel and ShowTheatre
     * report ProfileRoot as available, and ChannelLoadFailed reports it as unavailable with the
     * error message, which may be null.
     */
    private fun setUpAvailabilityTracking() {
        viewModelScope.launch {
            viewState.collect {
                if (it != ViewState.Init) {
                    if (it is ViewState.ShowChannel ||
                        it is ViewState.ShowTheatre
                    ) {
                        availabilityTracker.trackAvailability(
                            AvailabilityComponent.ProfileRoot,
                            Availability.Available
                        )
                    } else if (it is ViewState.ChannelLoadFailed) {
                        availabilityTracker.trackAvailability(
                            AvailabilityComponent.ProfileRoot,
                            Availability.Unavailable(
                                it.error.message
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * forceProfile overrides both other flags. For example, forceProfile false, a missing
     * "fromDeepLink" (read as false) and forceLaunchPlayer true give true, while forceProfile true
     * always gives false.
     */
    private fun shouldNavigateToTheatre(): Boolean {
        val forceProfile = navDirections.forceProfile
        val navigateToTheatre = savedStateHandle.get<Boolean>(
            "fromDeepLink"
        ) ?: false
        val forceLaunchPlayer = navDirections.forceLaunchPlayer
        return !forceProfile && (navigateToTheatre || forceLaunchPlayer)
    }

    // No view events are handled here
    override fun pushEvent(event: ViewEvent) {
    }

    /**
     * Init is the flow's starting value, and the other three states are pushed only by init and
     * the fetch callbacks.
     */
    sealed interface ViewState {
        object Init : ViewState
        data class ShowChannel(val responseModel: ProfileResponseModel) : ViewState
        data class ShowTheatre(val playable: Playable) : ViewState
        data class ChannelLoadFailed(val error: Throwable) : ViewState
    }
}
