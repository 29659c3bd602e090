/*
 * Reuses the plain search dialog's layout, list builder and query listener, so the presenter
 * receives the same QueryUpdated and CloseClicked events from both dialogs. render takes the
 * presenter's combined state: the list part goes to the shared list delegate, and the age
 * restriction flag toggles the warning view. setContentAdapter and requestInputFocus act as in the
 * plain view.
 */
package tv.twitch.android.shared.gamesearch.ccl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.gamesearch.GameSearchViewDelegate
import tv.twitch.android.shared.gamesearch.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

/**
 * The category search dialog of the content classification flow: the same search field and list
 * as [GameSearchViewDelegate] (and its events), plus a warning shown while the results hold
 * categories that are age restricted for the current user and region.
 */
class CclGameSearchViewDelegate(
    context: Context,
    root: ViewGroup?
) : RxViewDelegate<CclGameSearchPresenter.ViewState, GameSearchViewDelegate.Event>(
    context,
    LayoutInflater.from(context).inflate(R.layout.dialog_games_search, root, false)
) {
    private val toolbar: Toolbar = findView(R.id.game_search_toolbar)
    private val searchView: SearchView = findView(R.id.game_search_search_view)
    /**
     * This warning view is part of the shared dialog layout. Only this variant shows it; render
     * controls it.
     */
    private val ageRestrictedWarning: View = findView(R.id.mature_content_warning)
    private val listViewDelegate: ContentListViewDelegate =
        GameSearchViewDelegate.createSearchResultsList(this, findView(R.id.game_search_content_container))

    init {
        toolbar.setNavigationOnClickListener { pushEvent(GameSearchViewDelegate.Event.CloseClicked) }
        searchView.setOnQueryTextListener(
            GameSearchViewDelegate.queryListener { pushEvent(GameSearchViewDelegate.Event.QueryUpdated(it)) }
        )
    }

    override fun render(state: CclGameSearchPresenter.ViewState) {
        listViewDelegate.render(state.listViewState)
        // GONE rather than INVISIBLE, so the warning takes no space when no result is restricted.
        // Each render sets it anew from the flag.
        ageRestrictedWarning.visibility = if (state.hasAgeRestrictedCategories) View.VISIBLE else View.GONE
    }

    fun setContentAdapter(adapter: RecyclerView.Adapter<*>) {
        listViewDelegate.setAdapter(adapter)
    }

    fun requestInputFocus() {
        searchView.requestFocus()
        // Focuses the field first, then asks for the keyboard. If the service is null or of
        // another type, no keyboard is toggled.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
}
