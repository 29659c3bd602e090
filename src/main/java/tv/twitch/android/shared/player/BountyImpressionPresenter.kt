/*
 * Counts player-timer ticks against each bounty and fires that bounty's tracking URL once the
 * required minimum is reached. Tracking data is fetched on bind, on each activation and whenever
 * the channel's ad-property pubsub asks for a refresh. Each fetch is merged into a map keyed by
 * bounty id, so counters survive for ids that are still present. bind must run first, because
 * fetching and the pubsub subscription both need the stream model.
 */
package tv.twitch.android.shared.player

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.HttpException
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.privacy.VendorConsent
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.pub.network.BountyApi
import tv.twitch.android.shared.player.ads.pubsub.AdPropertyPubSubClient
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.trackers.BountyImpressionTracker
import tv.twitch.android.shared.player.trackers.PlayerTimer
import tv.twitch.android.shared.privacy.VendorConsentProvider
import tv.twitch.android.util.safeSubscribe

class BountyImpressionPresenter @Inject constructor(
    private val bountyApi: BountyApi,
    private val bountyFetcher: BountyFetcher,
    private val bountyImpressionTracker: BountyImpressionTracker,
    private val playerTimer: PlayerTimer,
    private val vendorConsentProvider: VendorConsentProvider,
    private val adPropertyPubSubClient: AdPropertyPubSubClient
) : BasePresenter(), IBountyImpressionPresenter {
    /**
     * Per-bounty state: the tick counter, whether the URL was already fired, and a deletion mark
     * used only while merging a fresh fetch.
     */
    class TrackingStatus(
        val trackingData: BountyApi.TrackingData,
        var markedForDeletion: Boolean = false,
        var fired: Boolean = false,
        private var timeAccumulatedSec: Int = 0
    ) {
        /**
         * Counts one tick and reports whether the minimum is reached. With a minimum of 3, the
         * third call and every later one return true, so only the fired flag stops repeat
         * requests.
         */
        fun increment(): Boolean {
            timeAccumulatedSec++
            return timeAccumulatedSec >= trackingData.minTimeWatchedForBountyCompletion
        }
    }

    var enabled = true
        private set

    private val trackedData = mutableMapOf<String, TrackingStatus>()
    /**
     * Disposed automatically when the presenter goes inactive, which is why onActive subscribes
     * again.
     */
    private var disposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)
    private var streamModel: StreamModel? = null

    init {
        registerSubPresenterForLifecycleEvents(playerTimer)
        directSubscribe(playerTimer.tickFlowable) { incrementTimers() }
    }

    private fun fetchTrackingUrls() {
        streamModel?.let { model ->
            val observable = vendorConsentProvider.observeConsentStatusForAllVendors().first(VendorConsent.getAllVendorsDenied())
                .flatMapMaybe { bountyFetcher.getTrackingUrls(model, it) }
            asyncSubscribe(observable) { data ->
                // Mark all old data for deletion, we'll unmark the ones we still have if they exist in our new data
                trackedData.forEach { it.value.markedForDeletion = true }
                data.forEach { bountyData ->
                    // Don't add it back in if it already exists
                    if (trackedData[bountyData.id] != null) trackedData[bountyData.id]?.markedForDeletion = false
                    else trackedData[bountyData.id] = TrackingStatus(bountyData)
                }
                trackedData.run {
                    val iter = iterator()
                    while (iter.hasNext()) {
                        val item = iter.next()
                        if (item.value.markedForDeletion) iter.remove()
                    }
                }
            }
        }
    }

    private fun incrementTimers() {
        for (status in trackedData.values) {
            // The counter advances even after firing, because increment runs before the fired
            // check.
            if (enabled && status.increment() && !status.fired) {
                asyncSubscribe(bountyApi.fireTrackingUrl(status.trackingData.url),
                    { streamModel?.let { model -> bountyImpressionTracker.bountyTracked(model, status.trackingData) } },
                    { throwable -> (throwable as? HttpException)?.let { httpException ->
                        streamModel?.let { model ->
                            bountyImpressionTracker.bountyNotTracked(
                                model,
                                httpException.code(),
                                status.trackingData
                            )
                        }
                    }}
                )
                // Set straight after subscribing rather than on success, so a failed request is
                // not retried. Only HTTP errors are reported as not tracked; other errors are
                // ignored.
                status.fired = true
            }
        }
    }

    private fun pixelTrackingUpdate(refresh: Boolean) { if (refresh) fetchTrackingUrls() }

    private fun subscribeToAdPropertyEvents(model: StreamModel) {
        disposable = adPropertyPubSubClient.pixelTrackingUpdates(model.channelId.toString()).safeSubscribe {
            pixelTrackingUpdate(it.refresh)
        }
    }

    // IBountyImpressionPresenter
    override fun bind(
        playerStateFlowable: Flowable<PlayerPresenterState>,
        audioOnlyBehaviorSubject: Flowable<Boolean>,
        streamModel: StreamModel
    ) {
        this.streamModel = streamModel
        subscribeToAdPropertyEvents(streamModel)
        playerTimer.bind(playerStateFlowable, audioOnlyBehaviorSubject)
        fetchTrackingUrls()
    }

    override fun onActive() {
        super.onActive()
        // Restores the pubsub subscription that was disposed on inactive, then refetches so the
        // map is current.
        streamModel?.let { subscribeToAdPropertyEvents(it) }
        fetchTrackingUrls()
    }
}
