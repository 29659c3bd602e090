/*
 * Wraps a SearchView and turns its focus, submit and text-change callbacks into
 * SearchInputViewEvents for the presenter. Text changes go through their own dispatcher and are
 * debounced on the main thread before being merged with the other events in eventObserver. No
 * events arrive until setupViews attaches the listeners. render writes an externally supplied
 * query back into the field with the listeners detached, so the write does not echo back as input
 * events.
 */
package tv.twitch.android.search.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.search.R

class SearchInputViewDelegate(context: Context, root: View) :
    RxViewDelegate<SearchInputState, SearchInputViewEvent>(context, root) {

    private val searchView: SearchView = root.findViewById(R.id.search_toolbar_input_view)
    /**
     * The same instance is reattached after an external query update, so it must stay the one
     * setupViews installed.
     */
    private var focusListener = View.OnFocusChangeListener { v, hasFocus -> pushEvent(SearchInputViewEvent.OnFocusChanged(v, hasFocus)) }
    /**
     * Text changes are kept apart from the other events so that only they get debounced.
     */
    private val textChangedEventSubject = EventDispatcher<SearchInputViewEvent.OnTextChanged>()

    private val onQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Focus moves to the window root before the submit event is pushed; returning false
            // leaves the SearchView's default submit handling in place.
            searchView.rootView.requestFocus()
            pushEvent(SearchInputViewEvent.OnSearchSubmit(query))
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            textChangedEventSubject.pushEvent(SearchInputViewEvent.OnTextChanged(newText))
            return false
        }
    }

    constructor(context: Context, parent: ViewGroup? = null) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.search_toolbar_input_view, parent, false)
    )

    companion object {}

    override fun eventObserver(): Flowable<SearchInputViewEvent> {
        // Typing "a", "ab", "abc" within 500 ms yields one OnTextChanged("abc") 500 ms after the
        // last keystroke, while submit and focus events pass through at once.
        return Flowable.merge(
                super.eventObserver(),
                textChangedEventSubject.eventObserver().debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        )
    }

    override fun render(state: SearchInputState) {
        // Only Ready states flagged as coming from outside overwrite the field; otherwise the text
        // the user typed is left alone.
        if (state is SearchInputState.Ready && state.searchInputReceivedExternal) {
            setQueryTextAndClearFocus(state.searchInput)
        }
    }

    fun removeFocus() {
        searchView.clearFocus()
    }

    fun setupViews(focusOnInput: Boolean) {
        searchView.apply {
            // Keeps the field expanded instead of collapsed to a search icon.
            setIconifiedByDefault(false)
            setOnQueryTextFocusChangeListener(focusListener)
            setOnQueryTextListener(onQueryTextListener)
            if (focusOnInput) {
                requestFocus()
            }
        }
    }

    fun showKeyboard() {
        // Emits a focus-gained event without changing the view's actual focus.
        pushEvent(SearchInputViewEvent.OnFocusChanged(searchView, true))
    }

    private fun setQueryTextAndClearFocus(query: CharSequence?) {
        searchView.apply {
            // Temporarily disconnect the listeners so that setting the query here
            // does not push input events back out
            setOnQueryTextListener(null)
            setOnQueryTextFocusChangeListener(null)
            setQuery(query, false)
            setOnQueryTextListener(onQueryTextListener)
            setOnQueryTextFocusChangeListener(focusListener)
            // Clearing focus on the root only after the listeners are back means this focus loss
            // is reported through focusListener.
            rootView.clearFocus()
        }
    }

}
