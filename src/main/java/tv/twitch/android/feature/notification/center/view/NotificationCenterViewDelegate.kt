/*
 * Sets up the notification center list screen. A default content list with an empty-state image
 * and text is built, then given a grid id and pull-to-refresh. Its refresh and scroll listeners
 * are wired to push events, and the list is added to a container found in the root. Callers drive
 * the spinner and the empty state through the public methods, and read PullToRefresh and
 * ScrolledToBottom from eventObserver.
 */
package tv.twitch.android.feature.notification.center.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.Flowable

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.notification.center.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class NotificationCenterViewDelegate(
    root: View
) : RxViewDelegate<ViewDelegateState, NotificationCenterViewDelegate.Event>(root) {

    /**
     * These are the events the presenter receives; both are singleton objects, so they compare by
     * identity.
     */
    sealed class Event : ViewDelegateEvent {
        object PullToRefresh : Event()
        object ScrolledToBottom : Event()
    }

    /**
     * Public, unlike listContainer, which only hosts the list's content view.
     */
    val listView: ContentListViewDelegate

    private val listContainer: ViewGroup

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The root is passed as the parent only if it is a ViewGroup; otherwise the safe cast
        // yields null.
        listView = ContentListViewDelegate.createDefaultList(
            layoutInflater,
            root as? ViewGroup?,
            NoContentConfig(
                drawableRes = CoreR.drawable.seemsgood,
                title = context.getString(StringsR.string.no_results_notifications_title),
                body = context.getString(StringsR.string.no_results_notifications_text))
        )
        listContainer = root.findViewById<ViewGroup>(R.id.notification_center_list_container)
        listView.setGridViewId(CoreR.id.notification_center_gridview)
        listView.enablePullToRefresh()
        listView.setOnRefreshListener { pushEvent(Event.PullToRefresh) }
        // ScrolledToBottom is pushed from this listener, while the mapped ScrolledToBottom list
        // event is dropped, so each bottom scroll is seen once.
        listView.setOnScrollListener { pushEvent(Event.ScrolledToBottom) }
        // Adding the list last means the grid id, refresh setting and listeners are in place
        // before it appears in the container.
        listContainer.addView(listView.contentView)
    }

    /**
     * The list's refresh spinner serves as the progress indicator; hideProgress clears it.
     */
    fun showProgress() {
        listView.setRefreshing(true)
    }

    fun hideProgress() {
        listView.setRefreshing(false)
    }

    /**
     * State is not rendered; the screen is driven only through the public methods.
     */
    override fun render(state: ViewDelegateState) {
    }

    fun setNoResultsVisible(visible: Boolean) {
        listView.setNoResultsVisible(visible)
    }

    override fun eventObserver(): Flowable<Event> {
        val superEvents = super.eventObserver()
        // Only PullToRefresh is passed on; every other list event maps to empty(), which emits
        // nothing and completes at once.
        val listEvents = listView.eventObserver().flatMap { event ->
            when (event) {
                ContentListViewDelegate.ListViewEvent.PullToRefresh -> Flowable.just(Event.PullToRefresh)
                ContentListViewDelegate.ListViewEvent.ScrolledToBottom -> Flowable.empty()
                ContentListViewDelegate.ListViewEvent.ScrolledToTop -> Flowable.empty()
                ContentListViewDelegate.ListViewEvent.SwipedLeft -> Flowable.empty()
                ContentListViewDelegate.ListViewEvent.SwipedRight -> Flowable.empty()
            }
        }
        // mergeWith interleaves both streams in arrival order and completes only after both have
        // completed.
        return superEvents.mergeWith(listEvents)
    }
}
