/*
 * Wraps a content list view so the inventory screen can render list states, attach an adapter and
 * track impressions by forwarding each call to the wrapped delegate, whose content view also
 * serves as this delegate's root.
 */
package tv.twitch.android.feature.drops.inventory

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.drops.view.DropsClaimsViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState

/**
 * Composition around a [ContentListViewDelegate] that also exposes [setAdapter] and
 * [addImpressionTracker] on that view delegate.
 */
class InventoryViewDelegate(private val contentListViewDelegate: ContentListViewDelegate) :
    RxViewDelegate<ListViewState, ContentListViewDelegate.ListViewEvent>(contentListViewDelegate.contentView) {

    /**
     * Built once at construction from the wrapped list's context and content view, so it shares
     * that root view.
     */
    val claimsViewDelegate = DropsClaimsViewDelegate(
        contentListViewDelegate.context,
        contentListViewDelegate.contentView,
    )

    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) = contentListViewDelegate.setAdapter(adapter)

    override fun render(state: ListViewState) = contentListViewDelegate.render(state)

    fun addImpressionTracker(tracker: ImpressionTracker) = contentListViewDelegate.addImpressionTracker(tracker)

}
