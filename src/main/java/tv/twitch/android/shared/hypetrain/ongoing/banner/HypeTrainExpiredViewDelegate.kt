/*
 * Renders an expired banner: each render sets the title's text, color and font from the state.
 * When the state's shouldStartAnimation is true, it also restarts the countdown bar, and the bar's
 * completion goes out as Event.CountdownCompleted. The constructor is private, so instances come
 * only from Factory, which inflates the layout.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.hypetrain.R
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget

class HypeTrainExpiredViewDelegate private constructor(view: View) :
    RxViewDelegate<HypeTrainExpiredPresenter.State, HypeTrainExpiredViewDelegate.Event>(view) {

    private val countdownProgress: CountdownProgressBarWidget = findView(R.id.countdown)
    private val expiredTitle: TextView = findView(R.id.expired_title)

    override fun render(state: HypeTrainExpiredPresenter.State) {
        with(expiredTitle) {
            text = context.getString(state.expiredTextRes)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    state.hypeTrainStyle.sharedConfig.textColorForExpiredCompleted
                )
            )
            typeface = ResourcesCompat.getFont(context, state.hypeTrainStyle.sharedConfig.textFontRes)
        }

        // Only states with shouldStartAnimation set touch the countdown, so renders that change
        // just the style or text leave a running countdown as it is.
        if (state.shouldStartAnimation) {
            with(countdownProgress) {
                progressDrawable = ContextCompat.getDrawable(
                    this@HypeTrainExpiredViewDelegate.context,
                    state.hypeTrainStyle.sharedConfig.progressBackgroundRes
                )
                cancel()
                start(20000, 500, true, false, object : CountdownProgressBarWidget.Listener {
                    // Pushes the completion to observers of this delegate, then cancels the
                    // widget; a cancel reports through onCanceled, which emits nothing.
                    override fun onComplete() {
                        pushEvent(Event.CountdownCompleted)
                        countdownProgress.cancel()
                    }

                    override fun onCanceled() {
                    }
                })
            }
        }
    }

    sealed class Event : ViewDelegateEvent {
        object CountdownCompleted : Event()
    }

    class Factory @Inject constructor(private val activity: FragmentActivity) :
        ViewDelegateFactory<HypeTrainExpiredViewDelegate>() {
        override fun createViewDelegate(): HypeTrainExpiredViewDelegate {
            // Inflated with a null root and attachToRoot false, so the view comes back unattached
            // and the caller places it.
            val view = LayoutInflater.from(activity).inflate(R.layout.hype_train_expired_layout, null, false)
            return HypeTrainExpiredViewDelegate(view)
        }
    }

    companion object
}
