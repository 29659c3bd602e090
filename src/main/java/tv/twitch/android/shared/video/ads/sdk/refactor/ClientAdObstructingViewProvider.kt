/*
 * Builds the list of views that sit over an ad player frame by joining views found by traversing
 * the frame with views the supplier already holds. Traversed views are all tagged NOT_VISIBLE,
 * while supplied ones keep whatever purpose they already carry. A failure is logged and also sent
 * out as an ad request error event.
 */
package tv.twitch.android.shared.video.ads.sdk.refactor

import android.view.ViewGroup
import coil.base2.R
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.pub.ObstructingViewsTraverser
import tv.twitch.android.shared.player.ads.ObstructingViewsSupplier

class ClientAdObstructingViewProvider @Inject constructor(
    private val traverser: ObstructingViewsTraverser,
    private val obstructingViewProvider: ObstructingViewsSupplier,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val crashReporterUtil: CrashReporterUtil
) {

    fun getObstructingViews(
        adPlayerFrame: ViewGroup,
        adRequestInfo: AdRequestInfo
    ): Single<List<Obstruction>> {
        // Nothing runs until the Single is subscribed, and the supplier's views are read only
        // after the traversal succeeds.
        return traverser.findObstructingViewsSingle(adPlayerFrame)
            .map { it.map { Obstruction(it, Obstruction.Purpose.NOT_VISIBLE) } }
            .map { it + obstructingViewProvider.allObstructingViews.toList() }
            .doOnError {
                crashReporterUtil.throwDebugAndLogProd(
                    it,
                    R.string.video_ad_obstructing_views_error
                )
                // doOnError only observes the error, so the Single still fails and subscribers
                // must handle it too.
                adEventDispatcher.pushEvent(
                    AdEvent.AdErrorEvent.AdRequestError(
                        adRequestInfo,
                        // Fixed ad spot id and error code, no real ones are known here
                        "-2",
                        "-1",
                        "create ad tag failure ${it.message}"
                    )
                )
            }
    }

    companion object
}
