package tv.twitch.android.shared.map.sdk.auth

import io.reactivex.Flowable

/**
 * The sign-in outcomes of the MAP flow, as pushed to MAPAuthUpdater.
 */
interface MAPAuthConsumer {
    fun mapAuthStateObserver(): Flowable<MAPAuthState>
}
