/*
 * Keeps the header state for the signed-in viewer's own channel profile. At construction it
 * fetches the profile by the account's user id and also listens to the signed-in user's bio. Both
 * streams write to one state flow, and whichever arrives second, the bio ends up in the profile's
 * channel description. When no user is logged in, nothing is fetched and the state keeps its empty
 * default.
 */
package tv.twitch.android.feature.profile.viewerlanding

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.profile.pub.ProfileApi
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.util.Logger
import tv.twitch.android.util.plusAssign

class ChannelProfileHeaderViewModel @Inject constructor(
    accountManager: TwitchAccountManager,
    private val profileApi: ProfileApi,
    private val djDiscoveryExperiment: DJDiscoveryExperiment,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
) : BaseViewModel<ChannelProfileHeaderViewModel.ViewEvent, Unit>() {

    /**
     * Starts with a null model. Its only writers are the two subscriptions started in
     * loadProfileFromUserId.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: Flow<ViewState> = _viewState.asStateFlow()

    /**
     * Set by the bio subscription and read in onUserProfileLoaded, which can run on a different io
     * thread. It stays null until the first bio arrives.
     */
    @Volatile
    private var applyLatestBio: ((ProfileResponseModel) -> ProfileResponseModel)? = null

    sealed class ViewEvent

    data class ViewState(
        val model: ProfileResponseModel? = null
    )

    init {
        /**
         * Starts loading at construction. A logged-out account passes null, so neither the request
         * nor the bio subscription starts.
         */
        loadProfileFromUserId(if (accountManager.isLoggedIn()) accountManager.getUserId().toString() else null)
    }

    private fun loadProfileFromUserId(userId: String?) {
        if (userId == null) return
        compositeDisposable += profileApi
            .getProfileModelFromChannelId(userId, true, djDiscoveryExperiment.isEnabled())
            .subscribeOn(Schedulers.io())
            .subscribe({ onUserProfileLoaded(it)
            }, { onUserProfileLoadError(it)
            })
        // Overwrite the loaded profile's bio with the value from the info provider
        compositeDisposable += loggedInUserInfoProvider.loggedInUserBio
            .subscribeOn(Schedulers.io())
            .subscribe { bio ->
                applyLatestBio = { model -> model.copyChannelModel(model.channelModel.copy(description = bio)) }
                _viewState.update {
                    // The bio is applied to a profile already in state; if it arrives before
                    // the profile, it is kept and applied once the profile loads.
                    it.copy(model = it.model?.copyChannelModel(it.model.channelModel.copy(description = bio)))
                }
            }
    }

    private fun onUserProfileLoadError(error: Throwable) {
        Logger.e("Error loading user profile: ${error.message}", error)
    }

    override fun pushEvent(event: ViewEvent) {

    }

    private fun onUserProfileLoaded(model: ProfileResponseModel) {
        // Replaces the whole state, then applies the latest bio from the info provider if one
        // has already arrived.
        _viewState.value = ViewState(model = model)
        // Example: if the bio arrives first, the update keeps a null model. When the profile later
        // loads, this line writes that stored bio into it.
        applyLatestBio?.let { apply -> _viewState.update { it.copy(model = it.model?.let(apply)) } }
    }
}
