/*
 * Renders the ad countdown overlay from AdOverlayState and sends learn-more taps out as view
 * events. The overlay starts hidden. render hides it when no ad plays or the ad is minimized.
 * Otherwise it brings the overlay forward if it is not shown, shows it and fills in the countdown
 * text with or without pod numbers. The same views are also reported as obstructions.
 */
package tv.twitch.android.shared.ads.overlay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.shared.player.R
import tv.twitch.android.shared.player.ads.ObstructingViewsProvider
import tv.twitch.android.core.strings.R as core_strings

/**
 * The view delegate for the ad overlay view
 */
class AdOverlayViewDelegate(context: Context, contentView: View) :
    RxViewDelegate<AdOverlayState, AdOverlayViewEvent>(context, contentView),
    ObstructingViewsProvider {
    private val timerTextView: TextView = contentView.findViewById(R.id.ad_countdown_text)
    private val learnMoreTextView: TextView = contentView.findViewById(
        R.id.ad_overlay_learn_more
    )
    val videoAdsDSAContainer: ViewGroup = contentView.findViewById(R.id.video_ads_dsa_container)

    init {
        // Starts hidden so nothing appears until the first AdPlaying render that is not minimized.
        hide()
    }

    companion object {
        /**
         * Convenience factory method that inflates the overlay layout with the given inflater
         * and constructs the view delegate
         */
        fun createAndAddToContainer(layoutInflater: LayoutInflater): AdOverlayViewDelegate {
            val context = layoutInflater.context
            // Inflated with no parent and not attached, so the returned delegate's contentView
            // still has to be placed in a view hierarchy.
            val contentView = layoutInflater.inflate(R.layout.surestream_ad_overlay, null, false)

            return AdOverlayViewDelegate(context, contentView)
        }
    }

    override fun render(state: AdOverlayState) {
        when (state) {
            AdOverlayState.NoAdPlaying -> hide()
            is AdOverlayState.AdPlaying -> {
                if (state.minimized) {
                    hide()
                } else {
                    // Raised only when not already visible, so repeated renders during one ad do
                    // not reorder the sibling views on every tick.
                    if (!contentView.isShown) {
                        contentView.bringToFront()
                    }
                    show()
                    // Pod text is used only when both numbers are known: position 2 and size 3 go
                    // into the pod string with the countdown; if either is null, only the
                    // countdown fills the single-ad string.
                    timerTextView.text = if (state.podPosition == null || state.podSize == null) {
                        context.getString(
                            core_strings.string.ad_countdown_overlay_1,
                            state.countdownText
                        )
                    } else {
                        context.getString(
                            core_strings.string.ad_countdown_overlay_pod_1,
                            state.podPosition,
                            state.podSize,
                            state.countdownText
                        )
                    }
                    if (state.hasUrl) {
                        learnMoreTextView.visibility = View.VISIBLE
                    } else {
                        learnMoreTextView.visibility = View.GONE
                    }
                    // The listener is replaced on every visible render, and taps can only reach it
                    // while hasUrl has made the view visible.
                    learnMoreTextView.setOnClickListener {
                        pushEvent(AdOverlayViewEvent.OnLearnMoreClicked)
                    }
                }
            }
        }
    }

    /**
     * Reports the overlay root and both text views, each with purpose OTHER.
     */
    override fun getObstructingViews(): Set<Obstruction> = setOf(
        Obstruction(
            contentView,
            Obstruction.Purpose.OTHER
        ),
        Obstruction(
            timerTextView,
            Obstruction.Purpose.OTHER
        ),
        Obstruction(
            learnMoreTextView,
            Obstruction.Purpose.OTHER
        )
    )
}
