/*
 * Builds the category search dialog's view and turns its widgets into Event pushes for a
 * presenter. The toolbar and search view are looked up from the inflated layout and wired in init.
 * The results list is a ContentListViewDelegate: render forwards each ListViewState to it, and the
 * caller sets its adapter. The companion's list builder and query listener are shared with the
 * content classification variant of this view, so both dialogs emit the same QueryUpdated and
 * CloseClicked events.
 */
package tv.twitch.android.shared.gamesearch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

/**
 * The category search dialog: a toolbar with a search field over a list of results. Every query
 * change and the toolbar's close button are reported as events; the list renders [ListViewState].
 */
class GameSearchViewDelegate(
    context: Context,
    root: ViewGroup?
) : RxViewDelegate<ListViewState, GameSearchViewDelegate.Event>(
    context,
    LayoutInflater.from(context).inflate(R.layout.dialog_games_search, root, false)
) {

    sealed class Event : ViewDelegateEvent {
        data class QueryUpdated(val query: String) : Event()
        object CloseClicked : Event()
    }

    private val toolbar: Toolbar = findView(R.id.game_search_toolbar)
    private val searchView: SearchView = findView(R.id.game_search_search_view)
    /**
     * Built in a property initializer, so the list exists before init wires the listeners and
     * before any render or setContentAdapter call.
     */
    private val listViewDelegate: ContentListViewDelegate = createSearchResultsList(this, findView(R.id.game_search_content_container))

    init {
        toolbar.setNavigationOnClickListener { pushEvent(Event.CloseClicked) }
        searchView.setOnQueryTextListener(queryListener { pushEvent(Event.QueryUpdated(it)) })
    }

    override fun render(state: ListViewState) {
        listViewDelegate.render(state)
    }

    fun setContentAdapter(adapter: RecyclerView.Adapter<*>) {
        listViewDelegate.setAdapter(adapter)
    }

    fun requestInputFocus() {
        searchView.requestFocus()
        // If the service lookup yields null or another type, the safe cast leaves the keyboard
        // untouched and raises no error.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    companion object {
        /**
         * Puts a row list into the container of a search dialog's view.
         */
        internal fun createSearchResultsList(owner: RxViewDelegate<*, *>, container: ViewGroup): ContentListViewDelegate {
            // createCustom builds the row list with the default divider and the default
            // empty-content view, inflating it against the container.
            val listViewDelegate = ContentListViewDelegate.createCustom(
                LayoutInflater.from(owner.context),
                container,
                ListViewDelegateConfig.rowsWithDefaultDivider(owner.context),
                NoContentConfig.createDefaultConfig(owner.context)
            )
            // The list's view is then moved into the container, so the list shows in the space the
            // dialog layout reserves for results.
            listViewDelegate.removeFromParentAndAddTo(container)
            return listViewDelegate
        }

        /**
         * Reports each text change (an emptied field too); submitting adds nothing to the
         * per-keystroke updates.
         */
        internal fun queryListener(onQuery: (String) -> Unit) = object : SearchView.OnQueryTextListener {
            // Returning true marks submit as handled, so SearchView runs no default submit action.
            // The current text was already reported by onQueryTextChange.
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text is dropped. Any non-null text is passed on unchanged, with no
                // trimming or minimum length.
                newText?.let(onQuery)
                return true
            }
        }
    }
}
