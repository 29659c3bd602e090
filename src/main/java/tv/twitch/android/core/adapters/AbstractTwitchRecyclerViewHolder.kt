package tv.twitch.android.core.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.presenter.BasePresenter

/**
 * View holder of the adapters built on [RecyclerAdapterItem]s. The adapter binds items through
 * [onBindData] and passes on attach, detach and recycle; click handlers read the item currently
 * bound through [getBindingDataItem].
 */
abstract class AbstractTwitchRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var dataItemLocator: RecyclerAdapterItemLocator? = null

    private var lifecyclePresenter: BasePresenter? = null

    fun setDataItemLocator(locator: RecyclerAdapterItemLocator?) {
        dataItemLocator = locator
    }

    /**
     * The item binds itself to this holder first, then the holder binds the item.
     */
    fun onBindData(item: RecyclerAdapterItem) {
        item.bindToViewHolder(this)
        onBindDataItem(item)
    }

    open fun onBindDataItem(item: RecyclerAdapterItem) {}

    /**
     * Ties [presenter] to this holder's view: the view serves the presenter of the item bound
     * last, so a presenter registered by an earlier bind is detached from it.
     */
    fun registerForLifecycleEvents(presenter: BasePresenter) {
        if (lifecyclePresenter !== presenter) {
            lifecyclePresenter?.onViewDetached()
            lifecyclePresenter = presenter
        }
    }

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}

    open fun onRecycled() {}

    /**
     * The item at [position] of the adapter that bound this holder (by default this holder's
     * own position), when it is a [clazz]; null otherwise or when no position is known.
     */
    @JvmOverloads
    fun <T> getBindingDataItem(clazz: Class<T>, position: Int = bindingAdapterPosition): T? {
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        return dataItemLocator?.getItemAtPosition(position)?.let { to(it, clazz) }
    }

    inline fun <reified T> getBindingDataItem(): T? = getBindingDataItem(T::class.java)

    /**
     * [item] (or the item it wraps) as a [clazz], or null when it is not one.
     */
    fun <T> to(item: RecyclerAdapterItem, clazz: Class<T>): T? {
        val nested = item.nestedItem()
        return when {
            clazz.isInstance(item) -> clazz.cast(item)
            clazz.isInstance(nested) -> clazz.cast(nested)
            else -> null
        }
    }

    /** The receiver form of [to]: `item.to(Clazz::class.java)`. */
    @JvmName("toItemOf")
    fun <T> RecyclerAdapterItem.to(clazz: Class<T>): T? = to(this, clazz)
}
