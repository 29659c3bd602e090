/*
 * Turns typing in the search field into stream search results. View events push the raw text into
 * the query-text updater. observeQueryResults reads that text back through the provider and
 * renders an empty or non-empty state for each value. It then drops blank text, waits for 500 ms
 * without a new value, calls searchApi.searchStreams, and pushes each result list to the results
 * updater. All of this is wired in init, so the subscriptions exist before show() inflates the
 * view.
 */
package tv.twitch.android.shared.raidable.channels.search.input

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.util.async

class RaidableChannelsSearchInputPresenter @Inject constructor(
    private val searchApi: SearchApi,
    private val viewFactory: RaidableChannelsSearchInputViewDelegateFactory,
    @Named("searchQueryText")
    private val textProvider: DataProvider<String>,
    @Named("searchQueryText")
    private val textUpdater: DataUpdater<String>,
    @Named("searchQueryResults")
    private val resultsUpdater: DataUpdater<List<StreamModel>>
) : RxPresenter<RaidableChannelsSearchInputPresenter.State, RaidableChannelsSearchInputViewDelegate>() {

    /**
     * Only the exact empty string maps to InputFieldEmpty. Whitespace-only text such as "  "
     * renders as InputFieldNotEmpty.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object InputFieldEmpty : State()
        object InputFieldNotEmpty : State()
    }

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        directSubscribe(viewEventObserver()) { event ->
            handleViewEvent(event)
        }

        observeQueryResults()
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        viewFactory.detach()
    }

    private fun handleViewEvent(event: RaidableChannelsSearchInputViewDelegate.ViewEvent) {
        when (event) {
            is RaidableChannelsSearchInputViewDelegate.ViewEvent.OnQueryTextChange -> {
                // Null editable text becomes "", so the text stream never carries null and the
                // empty-state branch in onTextUpdate still runs.
                textUpdater.pushUpdate(event.queryText.orEmpty())
            }
        }
    }

    /**
     * For example, keystrokes "a", "ab" and "abc" sent 100 ms apart emit only "abc", 500 ms after
     * the last key. The timer runs on the Android main thread.
     */
    private fun <T> debounce(flowable: Flowable<T>): Flowable<T> {
        return flowable.debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    }

    /**
     * doOnNext sits before the filter, so cleared or blank text still updates the icon state even
     * though it starts no search.
     */
    private fun observeQueryResults() {
        val flowable = textProvider.dataObserver()
            .doOnNext { onTextUpdate(it) }
            .filter { !it.isBlank() }
        val debounced = debounce(flowable)
        // switchMapSingle drops an in-flight search when a newer query arrives. A slow earlier
        // response therefore cannot overwrite results for later text.
        val searchResults = debounced.switchMapSingle { query ->
            searchApi.searchStreams(query).async()
        }
        directSubscribe(searchResults) {
            resultsUpdater.pushUpdate(it)
        }
    }

    private fun onTextUpdate(
        text: String,
    ) {
        when (text) {
            "" -> pushState(State.InputFieldEmpty)
            else -> pushState(State.InputFieldNotEmpty)
        }
    }

    companion object
}
