/*
 * Drives the ad overlay in the theatre metadata area by turning ad playback states and channel
 * updates into a State, then rendering a ViewState from it. Both input streams are fed as
 * UpdateEvents into a single AdMetadataStateUpdater, which holds the current State. The render
 * subscription redraws on every state change and on configuration changes. Overlay text is picked
 * from the ad break position and the content mode. The overlay is visible only while an ad is
 * active, the player is not minimized and the turbo upsell experiment is off.
 */
package tv.twitch.android.feature.theatre.metadata

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.viewStateAndConfigurationChangeObserver
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.provider.experiments.helpers.TurboUpsellExperiment
import tv.twitch.android.shared.ads.AdMetadataInputProvider
import tv.twitch.android.shared.ads.AdMetadataState
import tv.twitch.android.shared.ads.models.AdMetadataFormat
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot

class AdMetadataPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adMetadataInputProvider: AdMetadataInputProvider,
    private val turboUpsellExperiment: TurboUpsellExperiment,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>
) : RxPresenter<AdMetadataPresenter.State, AdMetadataViewDelegate>() {

    sealed class State : PresenterState {
        /**
         * The channel is kept in both variants, so moving between ad and no-ad states keeps the
         * last known channel.
         */
        abstract val channelModel: ChannelModel?

        data class AdActive(
            override val channelModel: ChannelModel,
            val isPlayerMinimized: Boolean,
            val adMetadataFormat: AdMetadataFormat
        ) : State()

        data class Inactive(
            override val channelModel: ChannelModel? = null
        ) : State()

        /**
         * Swaps only the channel and keeps the variant and its other fields, so a channel update
         * during an ad leaves the ad overlay showing.
         */
        fun copyState(channelModel: ChannelModel) =
            when (this) {
                is Inactive -> copy(channelModel = channelModel)
                is AdActive -> copy(channelModel = channelModel)
            }
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class AdPlaying(
            val isPlayerMinimized: Boolean,
            val adMetadataFormat: AdMetadataFormat
        ) : UpdateEvent()
        object AdHidden : UpdateEvent()
        data class ChannelUpdated(val channel: ChannelModel) : UpdateEvent()
    }

    /**
     * Starts Inactive with no channel, so AdActive cannot be reached until the channel provider
     * has emitted at least once.
     */
    private val stateUpdater: AdMetadataStateUpdater = AdMetadataStateUpdater(State.Inactive())

    init {
        // Registering the updater lets state pushed from the subscriptions below reach the render
        // observer.
        registerStateUpdater(stateUpdater)
        // Rendering again on configuration change re-reads the display name through the activity.
        directSubscribe(viewStateAndConfigurationChangeObserver()) { (viewDelegate, state) ->
            viewDelegate.render(createViewState(state))
        }

        observeDisplayEvents()
        listenToChannelModelUpdates()
    }

    private fun createViewState(state: State): AdMetadataViewDelegate.ViewState =
        when (state) {
            is State.AdActive -> {
                val adMetadataFormat = state.adMetadataFormat

                if (adMetadataFormat is AdMetadataFormat.StandardAd) {
                    val adOverlayText = getAdOverlayText(adMetadataFormat.playerAdTrackingSnapshot)
                    val channelDisplayName = state.channelModel.internationalDisplayName(activity)

                    AdMetadataViewDelegate.ViewState(
                        adOverlayText,
                        channelDisplayName,
                        !state.isPlayerMinimized && !turboUpsellExperiment.isTurboUpsellDuringAdsExperimentEnabled
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            is State.Inactive -> AdMetadataViewDelegate.ViewState(0, "", false)
        }

    @StringRes
    private fun getAdOverlayText(playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot): Int {
        val adBreakPosition = playerAdTrackingSnapshot.position
        val contentMode = playerAdTrackingSnapshot.contentMode
        // VODCAST counts as VOD here; every other content mode is handled as live.
        val isVod = contentMode == ContentMode.VOD || contentMode == ContentMode.VODCAST

        // Example: a live viewer-level midroll gets the preroll text, while a postroll on a
        // VODCAST gets the VOD postroll text.
        return when (adBreakPosition) {
            AdBreakPosition.Preroll ->
                when (isVod) {
                    true -> R.string.ad_overlay_revshare_preroll_vod_annotated
                    false -> R.string.ad_overlay_revshare_preroll_annotated
                }
            AdBreakPosition.Midroll ->
                when {
                    isVod -> R.string.ad_overlay_revshare_midroll_vod_annotated
                    !isVod && playerAdTrackingSnapshot.isViewerLevelMidroll -> R.string.ad_overlay_revshare_preroll_annotated // Viewer-level midrolls reuse the preroll text.
                    else -> R.string.ad_overlay_revshare_midroll_annotated
                }
            AdBreakPosition.Postroll ->
                when (isVod) {
                    true -> R.string.ad_overlay_vod_postroll_annotated
                    false -> R.string.ad_overlay_live_postroll_annotated
                }
        }
    }

    private fun listenToChannelModelUpdates() {
        // Each emitted channel replaces the channel in the current state without changing its
        // variant.
        directSubscribe(channelModelProvider.dataObserver()) { channelModel ->
            stateUpdater.pushStateUpdate(UpdateEvent.ChannelUpdated(channelModel))
        }
    }

    private fun observeDisplayEvents() {
        // Consecutive NoAdPlaying states always count as equal, so a later one is dropped even if
        // its isEndOfLastAd differs. AdPlaying states are equal only when both the minimized flag
        // and the format match.
        directSubscribe(adMetadataInputProvider.stateObserver().distinctUntilChanged { t1, t2 ->
            if (t1 is AdMetadataState.NoAdPlaying && t2 is AdMetadataState.NoAdPlaying) return@distinctUntilChanged true
            if (t1 is AdMetadataState.AdPlaying && t2 is AdMetadataState.AdPlaying) return@distinctUntilChanged t1.isPlayerMinimized == t2.isPlayerMinimized && t1.adMetadataFormat == t2.adMetadataFormat
            return@distinctUntilChanged false
        }) { state ->
            when (state) {
                is AdMetadataState.AdPlaying ->
                    stateUpdater.pushStateUpdate(UpdateEvent.AdPlaying(state.isPlayerMinimized, state.adMetadataFormat))
                is AdMetadataState.NoAdPlaying -> if (state.isEndOfLastAd) stateUpdater.pushStateUpdate(UpdateEvent.AdHidden)
            }
        }
    }
}
