/*
 * Draws the autohost channel search screen and turns user actions into Event values. Those actions
 * are search box text, the dismiss tap, a row's add tap and the snackbar's dismissal or undo. init
 * builds a list inside the results container, wires the listeners and connects one section adapter
 * both to the list and to the adapter binder. render maps each State to the spinner, the empty
 * view and the adapter contents, and may show a snackbar confirming an added channel.
 * eventObserver merges the delegate's own events with row events from the binder.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Flowable
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostItemViewModel
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListItemEvent
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class AutohostListSearchViewDelegate(view: View) : RxViewDelegate<AutohostListSearchViewDelegate.State, AutohostListSearchViewDelegate.Event>(view) {
    private val dismissButton = findView<View>(R.id.dismiss_button)
    private val searchView = findView<SearchView>(R.id.hosting_search_input)
    private val container = findView<ViewGroup>(R.id.autohost_search_results_container)
    /**
     * Assigned in init, because it needs the container view and the context.
     */
    private val listViewDelegate: ContentListViewDelegate
    private val annotationSpanHelper: AnnotationSpanHelper
    /**
     * This binder wraps the same adapter that is set on listViewDelegate, so the rows it sets are
     * the ones displayed.
     */
    private val adapterBinder: AutohostListSearchAdapterBinder

    init {
        val inflater = LayoutInflater.from(context)
        // The empty-state config supplies the search illustration and the no-channels message
        // shown by setNoResultsVisible(true).
        listViewDelegate = ContentListViewDelegate.createDefaultList(
            inflater,
            container,
            NoContentConfig(
                tv.twitch.android.core.resources.R.drawable.spot_search,
                null,
                null,
                0,
                context.getString(tv.twitch.android.core.strings.R.string.hosting_list_no_channels)
            )
        ).apply {
            setGridViewId(tv.twitch.android.core.resources.R.id.autohost_list_search_view_recycler)
        }
        annotationSpanHelper = AnnotationSpanHelper(context)
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null text becomes an empty string, so the presenter always gets a non-null
                    // query, on every keystroke.
                    pushEvent(Event.QueryStringUpdated(newText.orEmpty()))
                    return true
                }

                // Submitting sends the same event as a text change, so the presenter gets no
                // separate submit signal. Returning true marks the submit as handled by this
                // listener.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    pushEvent(Event.QueryStringUpdated(query.orEmpty()))
                    return true
                }
            }
        )
        dismissButton.setOnClickListener { pushEvent(Event.SearchDismissed) }

        val adapter = TwitchSectionAdapter()
        adapterBinder = AutohostListSearchAdapterBinder(context, adapter)
        listViewDelegate.setAdapter(adapter)
        // The list view is created in code, so it must be added to the layout's container to
        // appear.
        container.addView(listViewDelegate.contentView)
    }

    /**
     * Only a ChannelAddedConfirmation shows a snackbar; null or any other confirmation does
     * nothing.
     */
    private fun maybeShowChannelAddedConfirmation(confirmation: AutohostListSearchPresenter.Confirmation?) {
        (confirmation as? AutohostListSearchPresenter.Confirmation.ChannelAddedConfirmation)?.let { addedConfirmation ->
            val msg = annotationSpanHelper.createAnnotatedSpannable(
                tv.twitch.android.core.strings.R.string.hosting_list_channel_added,
                mapOf("display-name" to AnnotationSpanArgType.Bold),
                addedConfirmation.addedChannel.displayName
            )
            val confirmationHost = Snackbar.make(contentView, msg, Snackbar.LENGTH_LONG)
            confirmationHost.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // This fires however the snackbar closes, whether by timeout, swipe or the undo
                // action, so ConfirmationDismissed follows every shown confirmation.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    pushEvent(Event.ConfirmationDismissed)
                }
            })
            // Undo sends back the same channel that was added, so the presenter knows which
            // addition to reverse.
            confirmationHost
                .setAction(tv.twitch.android.core.strings.R.string.undo) { pushEvent(Event.UndoChannelAdded(addedConfirmation.addedChannel)) }
                .show()
        }
    }

    /**
     * Only HostedChannelAdded row events pass into the merged stream, converted to ChannelAdded;
     * any other row event type is dropped here.
     */
    override fun eventObserver(): Flowable<Event> {
        return super.eventObserver().mergeWith(
            adapterBinder
                .listEventObserver()
                .ofType(AutohostListItemEvent.HostedChannelAdded::class.java)
                .map { Event.ChannelAdded(it.channel) }
        )
    }

    override fun render(state: State) {
        when (state) {
            // Loading shows the spinner and hides the empty view but leaves the adapter's current
            // rows alone.
            State.Loading -> {
                listViewDelegate.showProgress()
                listViewDelegate.setNoResultsVisible(false)
            }
            is State.NoResults -> {
                listViewDelegate.hideProgress()
                listViewDelegate.setNoResultsVisible(true)
                maybeShowChannelAddedConfirmation(state.confirmation)
            }
            is State.Recommendations -> {
                listViewDelegate.hideProgress()
                listViewDelegate.setNoResultsVisible(false)
                // The binder clears the adapter first, so any earlier search results are replaced
                // by the recommendations section.
                adapterBinder.setRecommendations(state.channels)
                maybeShowChannelAddedConfirmation(state.confirmation)
            }
            is State.SearchResults -> {
                listViewDelegate.hideProgress()
                listViewDelegate.setNoResultsVisible(false)
                adapterBinder.setSearchResults(state.channels)
                maybeShowChannelAddedConfirmation(state.confirmation)
            }
        }
    }

    /**
     * Every state except Loading carries a confirmation, which render passes on to the snackbar
     * check.
     */
    sealed class State : ViewDelegateState {
        object Loading : State()

        data class Recommendations(
            val channels: List<AutohostItemViewModel>,
            val confirmation: AutohostListSearchPresenter.Confirmation
        ) : State()

        data class SearchResults(
            val channels: List<AutohostItemViewModel>,
            val confirmation: AutohostListSearchPresenter.Confirmation
        ) : State()

        data class NoResults(
            val confirmation: AutohostListSearchPresenter.Confirmation
        ) : State()
    }

    /**
     * QueryStringUpdated, SearchDismissed, ConfirmationDismissed and UndoChannelAdded come from
     * this delegate's own listeners. ChannelAdded is derived from row events in eventObserver.
     */
    sealed class Event : ViewDelegateEvent {
        data class QueryStringUpdated(val query: String) : Event()
        object SearchDismissed : Event()
        object ConfirmationDismissed : Event()
        data class ChannelAdded(val addedChannel: AutohostChannelModel) : Event()
        data class UndoChannelAdded(val addedChannel: AutohostChannelModel) : Event()
    }
}
