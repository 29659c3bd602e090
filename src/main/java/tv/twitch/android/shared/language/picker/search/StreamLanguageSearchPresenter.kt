/*
 * Backs the language search dialog by building a sorted list of languages with their localised
 * names, narrowing it to the current query and binding the result to the list adapter. Text
 * changes from the view become EmptyQuery or NewQuery states, and each state change rebinds the
 * adapter. Taps from the view and from the adapter are merged into one handler. Chosen languages
 * leave through an event stream that the dialog observes.
 */
package tv.twitch.android.shared.language.picker.search

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.shared.language.picker.search.adapter.LanguageViewModel
import tv.twitch.android.shared.language.picker.search.adapter.StreamLanguageSearchAdapterBinder
import tv.twitch.android.shared.language.picker.util.displayName

class StreamLanguageSearchPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: StreamLanguageSearchAdapterBinder
) : RxPresenter<StreamLanguageSearchPresenter.State, StreamLanguageSearchViewDelegate>() {

    sealed class State: PresenterState, ViewDelegateState {
        object EmptyQuery: State()
        data class NewQuery(val query: String): State()
    }

    sealed class Event {
        data class LanguageSelected(val language: BroadcasterLanguage) : Event()
    }

    private val presenterEventDispatcher = EventDispatcher<Event>()

    /** The list of [Languages][Language] to show to the user. These are alphabetically sorted based on their
     * display names **/
    private val languageViewModels: List<LanguageViewModel> = BroadcasterLanguage.values()
        .map { language ->
            LanguageViewModel(language, language.displayName(activity))
        }
        .filter { it.displayName.isNotEmpty() }
        .sortedWith(LanguageComparator())

    init {
        // The subscription is made before EmptyQuery is pushed, so the starting state binds the
        // full list. Only the state half of each emitted pair is used.
        directSubscribe(viewAndStateObserver(), onNext = { (_, state) -> onStateChanged(state) })
        pushState(State.EmptyQuery)
    }

    private fun onStateChanged(state: State) {
        val viewModels = when (state) {
            is State.NewQuery -> languageViewModels.filter {
                // This is a case-insensitive substring match that keeps the sorted order. For
                // example, query "GER" keeps German, and Other stays last whenever it matches.
                it.displayName.contains(state.query, ignoreCase = true)
            }

            State.EmptyQuery -> languageViewModels
        }

        adapterBinder.bindLanguages(viewModels)
    }

    internal fun onViewEvent(event: StreamLanguageSearchViewDelegate.Event) {
        when (event) {
            is StreamLanguageSearchViewDelegate.Event.QueryUpdated -> {
                // An empty string maps to EmptyQuery and shows every language. Any other text,
                // even a single space, becomes a NewQuery filter.
                pushState(
                    if (event.query.isEmpty()) State.EmptyQuery
                    else State.NewQuery(event.query)
                )
            }

            is StreamLanguageSearchViewDelegate.Event.LanguageSelected -> {
                // Selections are not handled here. They are passed on to subscribers of
                // observeLanguageSelectionEvents, such as the dialog.
                presenterEventDispatcher.pushEvent(Event.LanguageSelected(event.language))
            }
        }
    }

    fun observeLanguageSelectionEvents(): Flowable<Event> = presenterEventDispatcher.eventObserver()

    override fun attach(viewDelegate: StreamLanguageSearchViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.setLanguageAdapter(adapterBinder.adapter)
        // Adapter taps are converted to the view delegate's LanguageSelected event, so onViewEvent
        // alone handles both streams.
        directSubscribe(
            viewDelegate.eventObserver()
                .mergeWith(adapterBinder.observeAdapterEvents()
                    .ofType(StreamLanguageSearchAdapterBinder.Event.LanguageSelected::class.java)
                    .map { StreamLanguageSearchViewDelegate.Event.LanguageSelected(it.language) }
                ),
            onNext = ::onViewEvent
        )
    }
}
