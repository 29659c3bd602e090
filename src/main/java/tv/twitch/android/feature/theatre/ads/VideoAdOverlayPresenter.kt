/*
 * Turns ad metadata from the provider into overlay states that carry the remaining time, pod
 * position and whether a click-through URL exists, and renders them. A second subscription watches
 * only changes in the kind of state: it inflates the overlay and shows the DSA icon on AdPlaying,
 * and detaches both on NoAdPlaying. Once a view is attached, Learn More clicks are paired with the
 * latest AdPlaying metadata to push a click event and open the ad URL. The presenter also reports
 * the attached view's obstructions to the supplier.
 */
package tv.twitch.android.feature.theatre.ads

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.shared.ads.AdMetadataInputProvider
import tv.twitch.android.shared.ads.AdMetadataState
import tv.twitch.android.shared.ads.VideoAdOverlayViewDelegateFactory
import tv.twitch.android.shared.ads.dsa.adoverlayicon.VideoAdDSAIconPresenter
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.overlay.AdOverlayState
import tv.twitch.android.shared.ads.overlay.AdOverlayViewDelegate
import tv.twitch.android.shared.ads.overlay.AdOverlayViewEvent
import tv.twitch.android.shared.ads.pub.AdClickThroughRouter
import tv.twitch.android.shared.player.R
import tv.twitch.android.shared.player.ads.ObstructingViewsProvider
import tv.twitch.android.shared.player.ads.ObstructingViewsSupplier
import tv.twitch.android.util.CoreDateUtil

class VideoAdOverlayPresenter @Inject constructor(
    private val adMetadataInputProvider: AdMetadataInputProvider,
    private val coreDateUtil: CoreDateUtil,
    obstructingViewsSupplier: ObstructingViewsSupplier,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val adClickThroughRouter: AdClickThroughRouter,
    private val activity: FragmentActivity,
    viewDelegateFactory: VideoAdOverlayViewDelegateFactory,
    internal val dsaAdOverlayIconPresenter: VideoAdDSAIconPresenter
) : RxPresenter<AdOverlayState, AdOverlayViewDelegate>(), ObstructingViewsProvider {

    /**
     * Assigned only at the end of attach, so getObstructingViews returns an empty set until a view
     * has been attached.
     */
    private var viewDelegate: AdOverlayViewDelegate? = null

    /**
     * The state subscriptions are set up before the first pushState, so they already exist when
     * NoAdPlaying is pushed.
     */
    init {
        registerSubPresentersForLifecycleEvents(adMetadataInputProvider, dsaAdOverlayIconPresenter)
        registerWithContainer(viewDelegateFactory)
        inflateViewOnStateChange(viewDelegateFactory)
        renderViewOnStateChange()
        pushState(AdOverlayState.NoAdPlaying)
        obstructingViewsSupplier.registerObstructingViews(this)
        observeDisplayEvents()
    }

    /**
     * Because states are compared by class, AdPlaying with 0:30 followed by AdPlaying with 0:29
     * inflates only once, and the second update only re-renders.
     */
    private fun inflateViewOnStateChange(factory: VideoAdOverlayViewDelegateFactory) {
        // Only react when the kind of state changes, not on every update
        directSubscribe(
            stateObserver()
                .distinctUntilChanged { state -> state::class.java }
        ) { state ->
            if (state is AdOverlayState.AdPlaying) {
                factory.inflate()
                dsaAdOverlayIconPresenter.showIcon()
            } else if (state is AdOverlayState.NoAdPlaying) {
                factory.detach()
                dsaAdOverlayIconPresenter.hideIcon()
            }
        }
    }

    /**
     * The comparator treats two states as equal only when both are NoAdPlaying, so every AdPlaying
     * update passes, even one identical to the last.
     */
    private fun observeDisplayEvents() {
        // Consecutive NoAdPlaying states are treated as the same
        directSubscribe(
            adMetadataInputProvider.stateObserver()
                .distinctUntilChanged { prevState, nextState ->
                    prevState is AdMetadataState.NoAdPlaying && nextState is AdMetadataState.NoAdPlaying
                }
        ) { state ->
            if (state is AdMetadataState.AdPlaying) {
                // Metadata with zero or negative remaining seconds is handled like no ad, which
                // hides the overlay.
                if (state.adMetadataInfo.remainingDuration > 0) {
                    val formattedTime =
                        coreDateUtil.convertSecondsToHMS(state.adMetadataInfo.remainingDuration)

                    val podPosition: Int?
                    val podLength: Int?

                    if (state.adMetadataInfo.podLength > 1) {
                        podPosition = state.adMetadataInfo.podPosition + 1
                        podLength = state.adMetadataInfo.podLength
                    } else {
                        podLength = null
                        podPosition = null
                    }
                    // The last argument records whether a URL is present, so the overlay knows if
                    // Learn More can lead anywhere.
                    pushState(
                        AdOverlayState.AdPlaying(
                            formattedTime,
                            podPosition,
                            podLength,
                            state.isPlayerMinimized,
                            state.adMetadataInfo.url != null
                        )
                    )
                } else {
                    pushState(AdOverlayState.NoAdPlaying)
                }
            } else if (state is AdMetadataState.NoAdPlaying) {
                pushState(AdOverlayState.NoAdPlaying)
            }
        }
    }

    override fun getObstructingViews(): Set<Obstruction> = viewDelegate?.getObstructingViews() ?: emptySet()

    override fun attach(viewDelegate: AdOverlayViewDelegate) {
        super.attach(viewDelegate)
        dsaAdOverlayIconPresenter.setIconViewContainer(viewDelegate.videoAdsDSAContainer.toContainer())
        // withLatestFrom drops any Learn More click made before the first AdPlaying metadata
        // arrives, and otherwise pairs the click with the most recent AdPlaying state.
        directSubscribe(
            viewDelegate.eventObserver()
                .filter { it is AdOverlayViewEvent.OnLearnMoreClicked }
                .withLatestFrom(adMetadataInputProvider.stateObserver().ofType(AdMetadataState.AdPlaying::class.java)) { ob1, ob2 ->
                    Pair(ob1, ob2)
                }
        ) {
            // Without a URL nothing is launched and no click event is pushed, and the failure goes
            // to CrashReporterUtil instead.
            if (it.second.adMetadataInfo.url != null) {
                adEventDispatcher.pushEvent(AdEvent.ClickEvent.LearnMore)
                adClickThroughRouter.launchBrowserWithUrl(
                    activity,
                    it.second.adMetadataInfo.url,
                    false,
                    true
                )
            } else {
                CrashReporterUtil.throwDebugAndLogProd(R.string.ad_overlay_info_is_null_learn_more_click_failed)
            }
        }
        // The view is stored after its subscriptions are made, and from then on its obstructions
        // are what getObstructingViews returns.
        this.viewDelegate = viewDelegate
    }
}
