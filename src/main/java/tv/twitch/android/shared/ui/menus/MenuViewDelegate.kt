/*
 * Wraps a content-list view delegate and exposes only the calls a menu needs, each forwarding
 * straight to it. The constructor is private, so instances come from the companion's create, which
 * builds the wrapped list first and then gives its context and root view to the base view
 * delegate, making the list's root this delegate's root.
 */
package tv.twitch.android.shared.ui.menus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

/**
 * A menu shown as a content list: the settings screens put their rows in it through an adapter,
 * with the list's loading and empty states.
 */
class MenuViewDelegate private constructor(
    private val listViewDelegate: ContentListViewDelegate
) : BaseViewDelegate(listViewDelegate.context, listViewDelegate.contentView) {

    /**
     * Rows are drawn by whatever adapter is passed in; this class keeps no reference to it.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) = listViewDelegate.setAdapter(adapter)

    fun showProgress() = listViewDelegate.showProgress()

    fun hideProgress() = listViewDelegate.hideProgress()

    /**
     * This only shows or hides the empty state, while updateNoContentConfig changes the config
     * that the empty state is built from.
     */
    fun setNoResultsVisible(isVisible: Boolean) = listViewDelegate.setNoResultsVisible(isVisible)

    fun updateNoContentConfig(noContentConfig: NoContentConfig) =
        listViewDelegate.updateEmptyStateNoContentConfig(noContentConfig)

    companion object {
        /**
         * A null list config gives the default single list of the content list.
         */
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?,
            listViewConfig: ListViewDelegateConfig?,
            emptyStateConfig: NoContentConfig,
            disablePredictiveAnimations: Boolean
        ): MenuViewDelegate {
            val listViewDelegate = if (listViewConfig != null) {
                // The custom path also takes the caller's list layout config; the
                // predictive-animation flag goes by name here but by position to the default
                // builder.
                ContentListViewDelegate.createCustom(
                    inflater,
                    container,
                    listViewConfig,
                    emptyStateConfig,
                    disablePredictiveAnimations = disablePredictiveAnimations
                )
            } else {
                ContentListViewDelegate.createDefaultList(
                    inflater,
                    container,
                    emptyStateConfig,
                    disablePredictiveAnimations
                )
            }
            return MenuViewDelegate(listViewDelegate)
        }
    }
}
