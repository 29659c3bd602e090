/*
 * Gives each item a view type equal to the layout resource id it reports, and caches one view
 * holder generator per id so that onCreateViewHolder can inflate that layout and build the holder.
 * The cache is filled only in getItemViewType, which RecyclerView calls before creating a holder
 * for a type. Scrolled-back state is delegated to the helper. Attach, detach and recycle callbacks
 * are passed on to the holder.
 */
package tv.twitch.android.core.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base Recycler view adapter that uses a scrolled back helper, caches view holder generators by
 * view holder type, and ties [RecyclerAdapterItemLocator] to generated view holders.
 */
abstract class AbstractTwitchRecyclerViewAdapter(
    private val scrolledBackHelper: ScrolledBackHelper
) : RecyclerView.Adapter<AbstractTwitchRecyclerViewHolder>(), IScrolledBackAdapter,
    RecyclerAdapterItemLocator {

    /**
     * Keyed by layout resource id. The first item seen with an id supplies the generator, and
     * later items with the same id reuse it.
     */
    private val resourceIdsToGenerators = HashMap<Int, ViewHolderGenerator>()

    private fun cacheViewHolderGeneratorAndGetType(item: RecyclerAdapterItem): Int {
        val viewHolderResId = item.getViewHolderResId()

        if (!resourceIdsToGenerators.containsKey(viewHolderResId)) {
            resourceIdsToGenerators[viewHolderResId] = item.newViewHolderGenerator()
        }

        return viewHolderResId
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no item yields -1, and nothing is cached for it.
        return getItemAtPosition(position)?.let { cacheViewHolderGeneratorAndGetType(it) } ?: -1
    }

    override fun isScrolledBack() = scrolledBackHelper.isScrolledBack()

    override fun setScrolledBack(scrolledBack: Boolean) {
        scrolledBackHelper.setScrolledBack(scrolledBack)
    }

    override fun setScrolledBackListener(listener: ScrolledBackListener) {
        scrolledBackHelper.setScrolledBackListener(listener)
    }
    override fun onBindViewHolder(viewHolder: AbstractTwitchRecyclerViewHolder, position: Int) {
        getItemAtPosition(position)?.let(viewHolder::onBindData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractTwitchRecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id from getItemViewType. attachToRoot is false because
        // RecyclerView attaches the view itself.
        val itemView = inflater.inflate(viewType, parent, false)
        val vhg = resourceIdsToGenerators[viewType]

        val viewHolder = vhg?.generateViewHolder(itemView)?.also {
            // The adapter hands itself to the holder as its item locator, so the holder can look
            // up its bound data item later.
            it.setDataItemLocator(this)
        }

        // This is reached when no item with this layout id has gone through getItemViewType, so no
        // generator was cached.
        return viewHolder ?: throw IllegalStateException("Missing ViewHolderGenerator for resId: " + viewType)
    }

    override fun onViewAttachedToWindow(viewHolder: AbstractTwitchRecyclerViewHolder) {
        viewHolder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(viewHolder: AbstractTwitchRecyclerViewHolder) {
        viewHolder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(viewHolder: AbstractTwitchRecyclerViewHolder) {
        viewHolder.onRecycled()
    }
}
