package tv.twitch.android.shared.map.sdk.auth

/**
 * Takes each sign-in outcome of the MAP flow (see MAPAuthFetcher).
 */
interface MAPAuthUpdater {
    fun updateAuthState(state: MAPAuthState)
}
