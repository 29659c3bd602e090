/*
 * Inflates the feedback reasons layout and shows the reasons as a vertical list. bindReasons turns
 * each reason into a FeedbackReasonRecyclerItem, and each item reports the picked reason to the
 * callback passed in that call. setOnCloseListener hands the toolbar's navigation click to the
 * caller.
 */
package tv.twitch.android.shared.recommendations.reasons

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.recommendations.R

/**
 * The reasons list under a toolbar whose navigation button closes the screen.
 */
class RecommendationsFeedbackReasonsViewDelegate(context: Context) : BaseViewDelegate(
    context,
    LayoutInflater.from(context).inflate(R.layout.recommendations_not_interested_reasons_view, null, false)
) {
    private val toolbar: Toolbar = findView(R.id.toolbar)
    private val reasonsList: RecyclerView = findView(R.id.feedback_reasons_container)
    /**
     * There is a single adapter, attached once in init, and every bindReasons call hands its items
     * to it.
     */
    private val adapter = TwitchAdapter()

    init {
        // A RecyclerView lays out no rows until it has a layout manager.
        reasonsList.layoutManager = LinearLayoutManager(context)
        reasonsList.adapter = adapter
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        toolbar.setNavigationOnClickListener { onClose() }
    }

    fun bindReasons(
        reasons: List<RecommendationsFeedbackReasonsPresenter.FeedbackReason>,
        onReasonSelected: (RecommendationsFeedbackReasonsPresenter.FeedbackReason) -> Unit
    ) {
        // Each row gets the same callback, and an empty list gives no rows.
        adapter.setAdapterItems(reasons.map { FeedbackReasonRecyclerItem(context, it, onReasonSelected) })
    }
}
