/*
 * Picks and drives the presenter for one in-feed ad slot. bindAdItem looks up the ad for the item
 * id through FeedAdFormatsManager and stores either a display-ad or a video-ad presenter. attach
 * then inflates the matching layout into the slot's frame and hands that child a view delegate
 * built on it. bindAdItem must run before attach, because when no ad matched or nothing was bound
 * yet, only a non-fatal report is sent.
 */
package tv.twitch.android.shared.in_feed_ads.item

import android.view.LayoutInflater
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedVideoAdTracker
import tv.twitch.android.shared.in_feed_ads.FeedAdFormatsManager
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdHeightProvider
import tv.twitch.android.shared.in_feed_ads.R
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedDisplayAdLayoutBinding
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedVideoAdLayoutBinding
import tv.twitch.android.shared.in_feed_ads.video.viewability.InFeedVideoViewabilityPresenter
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.LogArg

class FeedAdItemPresenter @Inject constructor(
    private val videoAdItemPresenterFactory: FeedVideoAdItemPresenter.Factory,
    private val inFeedVideoViewabilityPresenterFactory: InFeedVideoViewabilityPresenter.Factory,
    private val displayAdItemPresenter: Provider<FeedDisplayAdItemPresenter>,
    private val feedAdFormatsManager: FeedAdFormatsManager,
    private val inFeedDisplayAdBitmapProvider: Provider<InFeedDisplayAdBitmapProvider>,
    private val inFeedDisplayAdHeightProvider: Provider<InFeedDisplayAdHeightProvider>,
    private val transitionHelper: TransitionHelper,
    private val crashReporter: CrashReporter,
    private val pixelTrackingClient: PixelTrackingClient,
    private val inFeedAdTracker: InFeedAdTracker,
) : RxPresenter<PresenterState, FeedAdItemViewDelegate>() {

    /**
     * The format-specific child chosen by the last bindAdItem call; null before any call or when
     * no ad matched the item id.
     */
    private var presenter: FeedAdFormatItemPresenter? = null

    fun bindAdItem(adItem: FeedItem.DiscoveryFeedAdKey, position: Int) {
        // The lookup result decides the child: a display ad takes an instance from the provider,
        // and a video ad gets one built for that specific ad.
        presenter = when (val feedAdFormat = feedAdFormatsManager.getInFeedAdForItem(adItem.itemId)) {
            is InFeedAd.DisplayAd -> displayAdItemPresenter.get()
            is InFeedAd.VideoAd -> {
                // One reporter is shared by the viewability presenter and the video presenter, so
                // both send pixel tracking through the same tracker wrapping this ad.
                val adEventReporter = AdEventReporter(
                    pixelTrackingClient = pixelTrackingClient,
                    adTracker = InFeedVideoAdTracker(feedAdFormat, inFeedAdTracker)
                )
                videoAdItemPresenterFactory.create(
                    viewabilityPresenter = inFeedVideoViewabilityPresenterFactory.create(adEventReporter, feedAdFormat),
                    videoAd = feedAdFormat,
                    adEventReporter = adEventReporter
                )
            }
            // No ad for this item id leaves presenter null, which the block below reports.
            null -> null
        }

        // Registers the child with this presenter's lifecycle handling, then binds it with the
        // same item and position.
        presenter?.let {
            registerInternalObjectForLifecycleEvents(it)
            it.bindAdItem(adItem, position)
        } ?: run {
            // The item id is logged as a safe argument to show which feed item had no matching ad.
            crashReporter.nonFatal(R.string.feed_ad_not_found, LogArg.Safe(adItem.itemId))
        }
    }

    override fun attach(viewDelegate: FeedAdItemViewDelegate) {
        super.attach(viewDelegate)
        // Only the two concrete classes are handled, so any other FeedAdFormatItemPresenter
        // implementation gets no view and no report.
        presenter?.let { feedAdFormatItemPresenter ->
            when (feedAdFormatItemPresenter) {
                is FeedDisplayAdItemPresenter -> {
                    // attachToRoot is true, so the inflated display layout is added straight into
                    // the ad frame; the delegate gets fresh bitmap and height providers.
                    val adContainerBinding = DiscoveryFeedDisplayAdLayoutBinding.inflate(
                        LayoutInflater.from(viewDelegate.context),
                        viewDelegate.binding.discoveryFeedAdFrame,
                        true
                    )
                    feedAdFormatItemPresenter.attach(
                        FeedDisplayAdItemViewDelegate(
                            binding = adContainerBinding,
                            inFeedDisplayAdBitmapProvider = inFeedDisplayAdBitmapProvider.get(),
                            inFeedDisplayAdHeightProvider = inFeedDisplayAdHeightProvider.get()
                        )
                    )
                }
                is FeedVideoAdItemPresenter -> {
                    // Same inflation into the ad frame for the video layout; its delegate only
                    // needs the transition helper.
                    val adContainerBinding = DiscoveryFeedVideoAdLayoutBinding.inflate(
                        LayoutInflater.from(viewDelegate.context),
                        viewDelegate.binding.discoveryFeedAdFrame,
                        true
                    )
                    feedAdFormatItemPresenter.attach(
                        FeedVideoAdItemViewDelegate(
                            binding = adContainerBinding,
                            transitionHelper = transitionHelper
                        )
                    )
                }
            }
        } ?: run {
            // Reached when attach runs with no child, for example before bindAdItem or after a
            // lookup that returned null.
            crashReporter.nonFatal(R.string.could_not_attach_ad_vd_for_feed_item)
        }
    }
}
