/*
 * Keeps one measurement presenter per feed item id and reports each id's viewability impression at
 * most once.
 */
package tv.twitch.android.shared.in_feed_ads

import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.display.ads.measurement.OmSdkDisplayAdMeasurementPresenter

/** On preloading any new ad through [onAdPreloaded], update [omSdkPresenterMap]
 * so that [onViewabilityImpression] fires the impression event once per item, tracked in [omSdkImpressionMap].
 */
class InFeedDisplayAdOmSdkManager @Inject constructor(
    private val presenterProvider: Provider<OmSdkDisplayAdMeasurementPresenter>
) : BasePresenter() {

    private val omSdkPresenterMap: MutableMap<String, OmSdkDisplayAdMeasurementPresenter> =
        mutableMapOf()
    private val omSdkImpressionMap: MutableMap<String, Boolean> = mutableMapOf()

    fun onAdPreloaded(itemId: String, inFeedAdWebView: InFeedAdWebView) {
        // Each call takes a new presenter from the provider and registers it for lifecycle events;
        // a repeated itemId replaces the earlier map entry.
        presenterProvider.get()
            .also {
                registerSubPresenterForLifecycleEvents(it)
                omSdkPresenterMap[itemId] = it
            }.attachWebView(inFeedAdWebView)
    }

    fun onViewabilityImpression(itemId: String) {
        // The flag is set even when no presenter is stored for the id, so from then on that id
        // counts as already reported.
        if (omSdkImpressionMap[itemId] != true) {
            omSdkImpressionMap[itemId] = true

            omSdkPresenterMap[itemId]?.trackViewabilityImpression()
        }
    }
}
