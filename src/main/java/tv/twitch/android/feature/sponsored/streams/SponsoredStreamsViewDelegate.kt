/*
 * Shows the sponsored-stream disclosure banner, forwards taps on it as Event.View.Click, and sizes
 * the disclosure for the current layout when rendered.
 */
package tv.twitch.android.feature.sponsored.streams

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsPresenter.Event
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsPresenter.ViewState
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SponsoredStreamsViewDelegate(
    context: Context,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<ViewState, Event.View>(LayoutInflater.from(context).inflate(R.layout.layout_sponsored_streams_banner, null, false)) {

    private val disclosureView = findView<View>(R.id.sponsored_streams_disclosure_view)

    init {
        disclosureView.setOnClickListener { eventDispatcher.pushEvent(Event.View.Click) }
    }

    override fun render(state: ViewState) {
        when (state) {
            is ViewState.Showing -> {
                // Half-width landscape sizes the disclosure to its content; every other Showing
                // state stretches it to the full parent width. Both use content height.
                if (state.isHalfWidthLanscape) {
                    disclosureView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    disclosureView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // Hidden leaves the disclosure's layout params as they were.
            ViewState.Hidden -> {}
        }
        // Runs for both states, so the parent animates whatever changed since the last render.
        transitionHelper.beginDelayedTransition(contentView.parent as View)
    }
}
