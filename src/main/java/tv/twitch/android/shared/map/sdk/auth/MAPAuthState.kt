package tv.twitch.android.shared.map.sdk.auth

import tv.twitch.android.core.mvp.presenter.PresenterState

/**
 * States related to MAP authentication
 */
sealed class MAPAuthState : PresenterState {
    /**
     * Authentication has started and is not finished yet.
     */
    object InProgress: MAPAuthState()
    /**
     * The user successfully authenticated. Contains an access token
     * @property accessToken - access token for the user
     */
    data class Authorized(val accessToken: String) : MAPAuthState()
    /**
     * The user canceled the sign-in.
     */
    object Canceled : MAPAuthState()
    /**
     * Authentication failed for any other reason.
     */
    object Error : MAPAuthState()
}
