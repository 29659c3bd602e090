/*
 * Fills the adapter with one report item per guest model and exposes the clicks on those items as
 * a stream. Every item shares the one event dispatcher, so clicks from all rows arrive through
 * observeGuestClickEvents.
 */
package tv.twitch.android.feature.theatre.common

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.report.pub.UserReportModel

class StreamSettingsGuestsReportingAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<UserReportModelRecyclerItem.OnGuestClicked>
) {

    fun observeGuestClickEvents(): Flowable<UserReportModelRecyclerItem.OnGuestClicked> {
        return eventDispatcher.eventObserver()
    }

    /**
     * Items follow the order of models, one per model; an empty list passes an empty item list to
     * the adapter.
     */
    fun setItems(models: List<UserReportModel>) {
        adapter.setAdapterItems(
            models.map { model ->
                UserReportModelRecyclerItem(activity, model, eventDispatcher)
            }
        )
    }
}
