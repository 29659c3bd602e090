/*
 * Keeps the padding view's height matched to a value derived from the collapsible app bar's scroll
 * offset. attach must run before onActive, because it builds the offset listener around the
 * delegate's padding view. onActive registers that listener with the app bar and onInactive
 * removes it. Each of those two steps does nothing if either the bar or the listener is null.
 */
package tv.twitch.android.shared.filterable.content

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.util.NullableUtils

class FilterablePaddingViewController @Inject constructor(private val hasCollapsibleActionBar: HasCollapsibleActionBar, private val filterableHeaderDimenProvider: FilterableHeaderDimenProvider) : BasePresenter() {
    private var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private fun createOnOffsetChangedListener(paddingView: View): AppBarLayout.OnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        val newHeight = filterableHeaderDimenProvider.getHeight(layout, verticalOffset)
        val params = paddingView.layoutParams
        // Reassigning layoutParams only when the height really changes avoids requesting a layout
        // pass on every offset callback.
        if (params.height != newHeight) {
            params.height = newHeight
            paddingView.layoutParams = params
        }
    }

    fun attach(filterableContentViewDelegate: FilterableContentViewDelegate) {
        onOffsetChangedListener = createOnOffsetChangedListener(filterableContentViewDelegate.paddingView)
    }

    override fun onActive() {
        super.onActive()
        NullableUtils.ifNotNull(hasCollapsibleActionBar.appBarLayout, onOffsetChangedListener) { appBarLayout, l ->
            appBarLayout.addOnOffsetChangedListener(l)
        }
    }

    override fun onInactive() {
        NullableUtils.ifNotNull(hasCollapsibleActionBar.appBarLayout, onOffsetChangedListener) { appBarLayout, l ->
            appBarLayout.removeOnOffsetChangedListener(l)
        }
        super.onInactive()
    }
}
