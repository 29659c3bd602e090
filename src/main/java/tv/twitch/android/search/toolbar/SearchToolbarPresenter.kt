/*
 * Shows the search input in the toolbar while the presenter is active and puts the default toolbar
 * back when it goes inactive. The view delegate can be attached before or after activation,
 * because the setter and onActive both run the same update. That update acts only when the
 * presenter is active and a delegate is present, so either order ends with the search view in the
 * toolbar. onInactive undoes the scroll flags, toolbar mode and custom header.
 */
package tv.twitch.android.search.toolbar

import javax.inject.Inject
import tv.twitch.android.core.activities.HasCustomizableHeader
import tv.twitch.android.core.activities.ToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.search.input.SearchInputViewDelegate

/**
 * When activated in [onActive], sets header styling to show the [SearchInputViewDelegate] content
 * in the header area and ignore collapsing scroll flags that would be applied to the default
 * toolbar view.
 */
class SearchToolbarPresenter @Inject constructor(
    private val hasCustomizableHeader: HasCustomizableHeader,
    private val collapsibleActionBar: HasCollapsibleActionBar
) : BasePresenter() {

    private var viewDelegate: SearchInputViewDelegate? = null
        set(value) {
            field = value
            // Attaching while already active swaps the toolbar right away, with no wait for the
            // next onActive.
            updateHasCustomizableHeaderWhenActiveAndHasViewDelegate()
        }

    private fun updateHasCustomizableHeaderWhenActiveAndHasViewDelegate() {
        // Attaching while inactive only stores the delegate, and onActive applies it later.
        if (isActive()) {
            viewDelegate?.let {
                collapsibleActionBar.setToolbarMode(
                    ToolbarMode.BackButtonAndCustomView(it.contentView)
                )
            }
        }
    }

    fun attach(viewDelegate: SearchInputViewDelegate) {
        this.viewDelegate = viewDelegate
    }

    override fun onActive() {
        super.onActive()
        // A value of 0 clears every scroll flag, so the toolbar stays fixed while search is shown.
        collapsibleActionBar.setActionBarScrollFlags(0)
        updateHasCustomizableHeaderWhenActiveAndHasViewDelegate()
    }

    override fun onInactive() {
        collapsibleActionBar.unsetActionBarScrollFlags()
        collapsibleActionBar.setToolbarMode(ToolbarMode.DEFAULT)
        hasCustomizableHeader.resetCustomHeaderContainer()
        // The superclass call comes after the toolbar cleanup, so the cleanup runs while the
        // presenter still reports itself active.
        super.onInactive()
    }
}
