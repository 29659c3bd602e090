/*
 * Runs the search text field. It turns view events into keyboard handling, focus tracking and
 * SearchInputEvents, which other components read through observeInputEvents. Text edits and
 * suggestion confirmations pass through SearchInputStateUpdater, which holds the Ready state and
 * re-renders the view. A side-effect subscription then hides the keyboard after confirmed
 * suggestions and forwards input changes to the dispatcher. Submits skip the updater and push
 * SearchConfirmed straight to the dispatcher.
 */
package tv.twitch.android.search.input

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.search.input.SearchInputPresenter.SearchInputStateUpdateEvent.SearchInputChanged
import tv.twitch.android.search.input.SearchInputPresenter.SearchInputStateUpdateEvent.SuggestionContentConfirmed
import tv.twitch.android.search.input.SearchInputPresenter.SearchInputStateUpdateEvent.SuggestionSearchConfirmed
import tv.twitch.android.search.input.SearchInputViewEvent.OnFocusChanged
import tv.twitch.android.search.input.SearchInputViewEvent.OnSearchSubmit
import tv.twitch.android.search.input.SearchInputViewEvent.OnTextChanged
import tv.twitch.android.shared.search.SearchSessionIdProvider
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

class SearchInputPresenter @Inject constructor(
    private val searchTracker: SearchTracker,
    private val searchSessionIdProvider: SearchSessionIdProvider,
    private val searchInputEventSubject: EventDispatcher<SearchInputEvent>
) : RxPresenter<SearchInputState, SearchInputViewDelegate>() {

    /**
     * Kept across view detach and reattach, so the input takes focus and opens the keyboard only
     * on the first attach.
     */
    private var hasRequestedInitialFocus = false
    /**
     * Set by a submit and cleared by the next text change, so the first change that matches a
     * just-submitted query is not pushed as new input.
     */
    private var lastConfirmedQuery: String? = null
    private val stateUpdater: SearchInputStateUpdater = SearchInputStateUpdater(SearchInputState.Ready.default())

    init {
        renderViewOnStateChange()
        registerStateUpdater(stateUpdater)

        val viewAttachedObservable = viewObserver()
            .flatMapMaybe(Optional<SearchInputViewDelegate>::toMaybe)

        // switchMap rebinds side effects to the latest attached view, so hiding the keyboard
        // targets the current content view.
        directSubscribe(
            viewAttachedObservable.switchMap { vd ->
                stateUpdater.sideEffectObserver.map { sideEffect -> vd to sideEffect }
            }
        ) { (viewDelegate, stateUpdateResult) ->
            when (val stateUpdate = stateUpdateResult.updateEvent) {
                is SuggestionContentConfirmed, is SuggestionSearchConfirmed -> InputMethodManagerWrapper.hideKeyboard(
                    viewDelegate.contentView
                )

                is SearchInputChanged -> searchInputEventSubject.pushEvent(
                    SearchInputEvent.SearchInputChanged(
                        stateUpdate.query
                    )
                )
            }
        }
    }

    private fun onFocusChanged(event: OnFocusChanged) {
        if (event.hasFocus) {
            searchTracker.trackSearchInputFocus(searchSessionIdProvider.currentSearchSessionId)
            // Posting defers showKeyboard until the view has finished handling the focus change;
            // the focused child, if there is one, gets the keyboard.
            event.view.post {
                InputMethodManagerWrapper.showKeyboard(event.view.findFocus() ?: event.view)
            }
        } else {
            InputMethodManagerWrapper.hideKeyboard(event.view)
        }
    }

    /**
     * Keeps the current text but marks it external; the side-effect handler then hides the
     * keyboard.
     */
    fun confirmSuggestedContent() {
        stateUpdater.pushStateUpdate(SuggestionContentConfirmed)
    }

    /**
     * Replaces the input with the chosen suggestion, marked external, and the side-effect handler
     * hides the keyboard.
     */
    fun confirmSuggestedQuery(query: String) {
        stateUpdater.pushStateUpdate(SuggestionSearchConfirmed(query))
    }

    fun observeInputEvents(): Flowable<SearchInputEvent> = onActiveAndAttachedObservable().switchMapFlowable(
        searchInputEventSubject.eventObserver()
    )

    override fun attach(viewDelegate: SearchInputViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.setupViews(
            focusOnInput = !hasRequestedInitialFocus
        )

        // Disposed on VIEW_DETACHED, so each attach subscribes again without leaving handlers on
        // an old view.
        directSubscribe(
            viewDelegate.eventObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                is OnFocusChanged -> onFocusChanged(event)
                is OnSearchSubmit -> {
                    lastConfirmedQuery = event.query
                    searchInputEventSubject.pushEvent(SearchInputEvent.SearchConfirmed(event.query))
                    viewDelegate.removeFocus()
                }
                is OnTextChanged -> {
                    // Example: after a submit of "cats", a change to "cats" is skipped, but "cat",
                    // or any change with no prior submit, is pushed. The field is then cleared, so
                    // only the first change after a submit is compared.
                    if (lastConfirmedQuery.isNullOrBlank() || event.text != lastConfirmedQuery) {
                        stateUpdater.pushStateUpdate(SearchInputChanged(event.text))
                    }
                    lastConfirmedQuery = null
                }
            }
        }

        // The flag is set only after both setupViews and showKeyboard have read it, so later
        // attaches skip both.
        if (!hasRequestedInitialFocus) {
            viewDelegate.showKeyboard()
            hasRequestedInitialFocus = true
        }
    }

    sealed class SearchInputStateUpdateEvent : StateUpdateEvent {
        data class SearchInputChanged(val query: CharSequence?) : SearchInputStateUpdateEvent()
        object SuggestionContentConfirmed : SearchInputStateUpdateEvent()
        data class SuggestionSearchConfirmed(val query: CharSequence) : SearchInputStateUpdateEvent()
    }
}
