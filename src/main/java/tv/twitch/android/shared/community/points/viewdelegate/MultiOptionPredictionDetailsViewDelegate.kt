/*
 * Shows a prediction's title, optional subtitle and closing countdown above a tabbed pager of
 * per-option detail pages. The owner calls setAdapter to fill the pager and link the tabs, then
 * feeds IndexedState values to render. Only the DetailsLoaded state changes the view: it updates
 * the header text and, when a page index is given, jumps the pager to it. Every other state leaves
 * the view as it was.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tv.twitch.android.app.core.invisibleForNullableString
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate

class MultiOptionPredictionDetailsViewDelegate(
    context: Context
) : RxViewDelegate<MultiOptionPredictionDetailsViewDelegate.IndexedState, PredictionViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.prediction_option_detail_pager, null, false)
) {

    /**
     * Pairs the prediction state with an optional pager position; a null initialPage leaves the
     * pager on whatever page it already shows.
     */
    data class IndexedState(
        val initialPage: Int?,
        val viewDelegateState: PredictionViewDelegateState
    ) : ViewDelegateState

    private val eventTitleText = findView<TextView>(R.id.prediction_event_title)
    private val eventSubtitleText = findView<TextView>(R.id.prediction_event_subtitle)
    private val countdownText = findView<TextView>(R.id.prediction_event_countdown)

    /**
     * Built eagerly with the view and public so the owner can drive the countdown; the model
     * carries the closing-time string resource used for its text.
     */
    val countdownTextViewDelegate = CountdownTextViewDelegate(
        context,
        countdownText,
        CountdownTextViewDelegate.CountdownTextViewModel(tv.twitch.android.core.strings.R.string.prediction_submission_closing_time)
    )

    private val viewPager = findView<ViewPager2>(R.id.option_details_pager)
    private val tabLayout = findView<TabLayout>(R.id.predictions_tab_layout)

    fun setAdapter(adapter: TwitchAdapter) {
        viewPager.adapter = adapter
        // The mediator makes one tab per adapter item and keeps the selected tab and the current
        // page in step. attach must come after the adapter is set, since it needs the pager's
        // adapter. The empty lambda means the tabs get no text or icon.
        TabLayoutMediator(tabLayout, viewPager) { _, _ ->
            // Tabs are left unconfigured
        }.attach()
    }

    override fun render(state: IndexedState) {
        val viewDelegateState = state.viewDelegateState
        when (viewDelegateState) {
            is PredictionViewDelegateState.DetailsLoaded -> {
                eventTitleText.text = viewDelegateState.predictionDetails.title
                eventSubtitleText.invisibleForNullableString(viewDelegateState.predictionDetails.subtitle)
                state.initialPage?.let {
                    // Passing false jumps straight to the page with no scroll animation.
                    viewPager.setCurrentItem(it, false)
                }
            }
            else -> {}
        }
    }
}
