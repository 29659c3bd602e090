/*
 * Declares firing a tracking pixel for a URL as a Completable.
 */
package tv.twitch.android.shared.ads.pub

import io.reactivex.Completable

interface PixelTrackingClient {
    fun trackPixel(trackableUrlString: String) : Completable
}
