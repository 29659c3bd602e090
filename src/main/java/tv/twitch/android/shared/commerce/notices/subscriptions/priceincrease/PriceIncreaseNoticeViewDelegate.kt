/*
 * Inflates the notice layout and turns user actions into presenter events. Tapping the OK button
 * pushes OKButtonClick, and scrolling while the last list row is visible pushes FetchMoreData. The
 * list's adapter comes from a SubsAdapterBinder through attachSubsAdapter. render shows the list
 * and description for Visible, and hides both for Init or Hidden.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall
import tv.twitch.android.shared.commerce.notices.R
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePresenter.Event
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePresenter.State
import tv.twitch.android.core.strings.R as CoreStringsR

class PriceIncreaseNoticeViewDelegate(context: Context) :
    RxViewDelegate<State, Event.View>(
        LayoutInflater.from(context).inflate(
            R.layout.priceincrease_view,
            null,
            false
        )
    ) {

    private val okButton: Button = findView(R.id.price_change_notice_ok_button)
    private val subsRecyclerView: RecyclerView = findView(R.id.channel_subs_container)
    private val priceChangeNoticeDescription: SubtitleSmall =
        findView(R.id.price_change_notice_description)
    /**
     * The scroll listener reads positions from this same manager, so it must stay the list's
     * layout manager.
     */
    private val linerLayOutManager: LinearLayoutManager = LinearLayoutManager(context)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With 5 items the last index is 4, and an event is pushed on every scroll callback
            // while row 4 is visible, so it can repeat. With no items, itemCount is 0 and the
            // target is -1. That matches RecyclerView's NO_POSITION, so a scroll callback on an
            // empty list also pushes FetchMoreData.
            val lastVisibleItemPosition = linerLayOutManager.findLastVisibleItemPosition()
            val adapterSize = recyclerView.adapter?.itemCount ?: 0
            val lastItemPosition = adapterSize - 1
            if (lastVisibleItemPosition == lastItemPosition) {
                pushEvent(Event.View.FetchMoreData)
            }
        }
    }

    init {
        okButton.setOnClickListener {
            pushEvent(Event.View.OKButtonClick)
        }

        subsRecyclerView.layoutManager = linerLayOutManager
        subsRecyclerView.addOnScrollListener(scrollListener)
    }

    fun attachSubsAdapter(subsAdapterBinder: SubsAdapterBinder) {
        subsRecyclerView.adapter = subsAdapterBinder.adapter
    }

    override fun render(state: State) {
        if (state is State.Visible) {
            subsRecyclerView.setVisibility(View.VISIBLE)
            // When noticeStartDate is null, the description keeps its previous text but is still
            // made visible.
            state.noticeStartDate?.let {
                priceChangeNoticeDescription.setText(
                    context.getString(
                        CoreStringsR.string.sub_price_change_notice_description,
                        state.noticeStartDate
                    )
                )
            }
            priceChangeNoticeDescription.setVisibility(View.VISIBLE)
        } else if (state is State.Init || state is State.Hidden) {
            subsRecyclerView.setVisibility(View.GONE)
            priceChangeNoticeDescription.setVisibility(View.GONE)
        }
    }
}
