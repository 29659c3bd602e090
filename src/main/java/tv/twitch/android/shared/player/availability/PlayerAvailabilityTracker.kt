/*
 * Reports player availability to the analytics availability tracker from two streams: player
 * presenter states and manifest responses. Player states are mapped to Available, Unavailable or
 * nothing, then reported only when the value changes. Manifest errors flagged as unexpected are
 * reported as Unavailable. Each call to trackPlayerAvailability subscribes to both streams.
 */
package tv.twitch.android.shared.player.availability

import io.reactivex.Flowable
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.core.PlayerException
import tv.twitch.android.shared.player.models.PlayerPresenterState

class PlayerAvailabilityTracker @Inject constructor(
    private val availabilityTracker: AvailabilityTracker
) : BasePresenter() {

    /**
     * Only FirstPlay and Error states yield a value; every other state gives null, which the
     * caller drops. An error judged expected still counts as Available, so it never marks the
     * player unavailable.
     */
    private fun PlayerPresenterState.convertPlayerStateToAvailability(): Availability? = when (this) {
        is PlayerPresenterState.FirstPlay -> Availability.Available
        is PlayerPresenterState.Error -> if (this.exception.isExceptionExpected().not()) {
            Availability.Unavailable(this.exception.message)
        } else {
            Availability.Available
        }
        else -> null
    }

    /**
     * Exception types not matched here default to expected, so they never mark the player
     * unavailable. A network PlayerException is expected only for HTTP 404: a 404 gives Available,
     * while a 500 gives Unavailable. An IVS player exception is expected when its message contains
     * "widevine" in any letter case.
     */
    private fun Exception.isExceptionExpected(): Boolean {
        return when (this) {
            is PlayerException -> when (this) {
                is PlayerException.Network -> responseCode == HttpURLConnection.HTTP_NOT_FOUND
            }
            // Widevine errors from the IVS player count as expected
            is com.amazonaws.ivs.player.PlayerException -> errorMessage.lowercase(Locale.getDefault()).contains("widevine")

            else -> true
        }
    }

    fun trackPlayerAvailability(
        playerStateFlowable: Flowable<PlayerPresenterState>,
        manifestObservable: Flowable<ManifestResponse>
    ) {
        // switchMap to an empty Flowable skips states that convert to null. distinctUntilChanged
        // then passes only changes, so FirstPlay followed by an expected error reports Available
        // once.
        playerStateFlowable
            .switchMap { it.convertPlayerStateToAvailability()?.let { Flowable.just(it) } ?: Flowable.empty() }
            .distinctUntilChanged()
            .directSubscribe {
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.Player, it
                )
            }

        // Manifest errors skip the change check above, so every unexpected error is reported, even
        // a repeated one.
        manifestObservable
            .ofType(ManifestResponse.Error::class.java)
            .filter { it.error.isUnexpectedError }
            .directSubscribe {
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.Player,
                    Availability.Unavailable(it.error.value)
                )
            }
    }
}
