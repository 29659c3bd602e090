/*
 * Shows or hides the upsell prompt according to presenter state and reports taps on it as events.
 * Tapping either the root view or the button pushes the same UpsellClicked event. Entering the
 * showing state makes the view visible and fades the text and button in. Entering the hidden state
 * first cancels running animations and sets both views fully transparent, then hides the view, so
 * the next show always fades in from alpha 0.
 */
package tv.twitch.android.feature.theatre.metadata

import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.theatre.R

/**
 * View delegate for the turbo upsell view.
 */
class TurboUpsellViewDelegate(
    context: Context,
    root: View
) : RxViewDelegate<TurboUpsellPresenter.State, TurboUpsellPresenter.Event.View>(context, root) {

    private val upsellText: TextView = root.findViewById(R.id.turbo_upsell_text)
    private val upsellButton: FrameLayout = root.findViewById(R.id.turbo_upsell_button)
    /**
     * These two views are the only ones faded in when shown and reset when hidden.
     */
    private val animatedViews = arrayListOf(upsellText, upsellButton)

    init {
        root.setOnClickListener {
            pushEvent(TurboUpsellPresenter.Event.View.UpsellClicked)
        }

        upsellButton.setOnClickListener {
            pushEvent(TurboUpsellPresenter.Event.View.UpsellClicked)
        }
    }

    private fun resetAnimation() {
        for (view in animatedViews) {
            view.clearAnimation()
            view.alpha = 0f
        }
    }

    private fun startAnimation() {
        for (view in animatedViews) {
            // A separate animator is loaded for each view, because each animator is given a single
            // target.
            val anim = AnimatorInflater.loadAnimator(context, R.animator.turbo_upsell_fade_in)
            anim.setTarget(view)
            anim.start()
        }
    }

    override fun render(state: TurboUpsellPresenter.State) {
        if (state is TurboUpsellPresenter.State.UpsellShowing) {
            show()
            startAnimation()
        } else if (state is TurboUpsellPresenter.State.UpsellHidden) {
            // The reset happens before hiding, so the views are already transparent when the
            // prompt next becomes visible.
            resetAnimation()
            hide()
        }
    }

    companion object {
        fun create(context: Context): TurboUpsellViewDelegate {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.turbo_upsell_view, null, false)
            return TurboUpsellViewDelegate(context, view)
        }
    }
}
