package tv.twitch.android.shared.map.sdk.auth

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * Holds the latest outcome of the MAP sign-in: MAPAuthFetcher pushes each state as its updater, and
 * a subscriber that starts watching after a flow was launched still gets that flow's latest state.
 */
@Singleton
class MAPAuthRepository @Inject constructor() : MAPAuthUpdater, MAPAuthConsumer {
    private val authState = StateObserver<MAPAuthState>()

    override fun mapAuthStateObserver(): Flowable<MAPAuthState> = authState.stateObserver()

    override fun updateAuthState(state: MAPAuthState) = authState.pushState(state)
}
