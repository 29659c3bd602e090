package tv.twitch.android.shared.ui.menus.message

import android.content.Context
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtil

class CountdownTextViewDelegate(
    context: Context,
    private val view: TextView,
    private val viewModel: CountdownTextViewModel
) : RxViewDelegate<CountdownTextPresenter.State, ViewDelegateEvent>(context, view) {

    override fun render(state: CountdownTextPresenter.State) {
        when (state) {
            is CountdownTextPresenter.State.Init -> view.visibility = viewModel.visibilityOnInit
            is CountdownTextPresenter.State.CountdownInProgress -> {
                // INVISIBLE rather than GONE keeps the text's layout space, so hiding and showing
                // mid-countdown does not shift nearby views.
                view.visibility = when {
                    state.isVisible -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                val remainingTimeStr = viewModel.formatter(state.remainingSecs)
                // With no string resource the formatted time is shown as it is; otherwise it fills
                // the resource's format argument.
                view.text = viewModel.displayStringResId?.let {
                    context.resources.getString(it, remainingTimeStr)
                } ?: remainingTimeStr
            }
            is CountdownTextPresenter.State.CountdownFinish -> view.visibility = viewModel.visibilityOnComplete
        }
    }

    /**
     * @property displayStringResId The display string that will be passed to `context.resources.getString(displayStringResId, remainingTime)`,
     * otherwise the raw timer text will be displayed
     *
     * @property visibilityOnInit The initial state of the timer text. Default is [View.GONE]
     *
     * @property visibilityOnComplete The state of the timer text when the timer finishes. Default is [View.GONE]
     *
     * @property formatter The formatter used to present the remaining time to the user [DateUtil.convertSecondsToHMS]
     */
    data class CountdownTextViewModel(
        val displayStringResId: Int? = null,
        val visibilityOnInit: Int = View.GONE,
        val visibilityOnComplete: Int = View.GONE,
        val formatter: (Long) -> String = { seconds -> DateUtil.convertSecondsToHMS(seconds) }
    )
}
