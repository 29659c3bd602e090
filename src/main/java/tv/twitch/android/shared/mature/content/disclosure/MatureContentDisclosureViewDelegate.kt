/*
 * Renders the small inline disclosure label for the disclosure presenter's states and reports taps
 * on the label and its dismiss button as view events. Mature content shows only the label text.
 * The error state adds a warning icon and a dismiss button. Showing and hiding fade the whole view
 * only when the state asks for animation.
 */
package tv.twitch.android.shared.mature.content.disclosure

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.mature.content.R
import tv.twitch.android.shared.ui.elements.AnimationUtil

class MatureContentDisclosureViewDelegate(
    context: Context,
) : RxViewDelegate<MatureContentDisclosurePresenter.State, MatureContentDisclosurePresenter.Event.View>(
    LayoutInflater.from(context).inflate(R.layout.mature_content_disclosure, null, true),
) {
    private val warningIcon = contentView.findViewById<ImageView>(R.id.warning_icon)
    private val matureLabel = contentView.findViewById<TextView>(R.id.label_text)
    private val dismissButton = contentView.findViewById<ImageView>(R.id.dismiss_button)

    init {
        dismissButton.setOnClickListener {
            eventDispatcher.pushEvent(MatureContentDisclosurePresenter.Event.View.DisclosureDismissed)
        }

        // Taps anywhere on the view that the dismiss button does not consume are reported as
        // DisclosureClicked.
        contentView.setOnClickListener {
            eventDispatcher.pushEvent(MatureContentDisclosurePresenter.Event.View.DisclosureClicked)
        }
    }

    private fun maybeFadeInDisclosure(shouldAnimate: Boolean) {
        // Without animation this does nothing, so the view keeps its current visibility.
        if (shouldAnimate) {
            AnimationUtil.fadeIn(contentView, startDelay = DISCLOSURE_DELAY_MS)
        }
    }

    override fun render(state: MatureContentDisclosurePresenter.State) {
        when (state) {
            is MatureContentDisclosurePresenter.State.Showing.MatureContent -> {
                warningIcon.visibility = View.GONE
                matureLabel.text = context.getText(tv.twitch.android.core.strings.R.string.ccl_disclosure_label)
                dismissButton.visibility = View.GONE
                maybeFadeInDisclosure(state.shouldAnimate)
            }

            is MatureContentDisclosurePresenter.State.Showing.Error -> {
                warningIcon.visibility = View.VISIBLE
                matureLabel.text = context.getText(tv.twitch.android.core.strings.R.string.ccl_disclosure_label_error)
                dismissButton.visibility = View.VISIBLE
                maybeFadeInDisclosure(state.shouldAnimate)
            }

            is MatureContentDisclosurePresenter.State.NotShowing -> {
                // NotShowing without animation leaves the view untouched.
                if (state.shouldAnimate) {
                    AnimationUtil.fadeOut(contentView, startDelay = DISCLOSURE_DELAY_MS)
                }
            }
        }
    }

    companion object {
        /**
         * Start delay in milliseconds, shared by both the fade-in and the fade-out.
         */
        private const val DISCLOSURE_DELAY_MS = 330L
    }
}
