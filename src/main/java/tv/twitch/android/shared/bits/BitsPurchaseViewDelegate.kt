/*
 * Wraps the Bits purchase screen. It puts a ContentListViewDelegate inside the inflated layout and
 * forwards list actions such as adapter, progress, error, empty state and configuration changes to
 * it. Back presses and close-button clicks both push the same BackPressed event. Subscribers to
 * eventObserver therefore handle both in one place.
 */
package tv.twitch.android.shared.bits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Flowable
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class BitsPurchaseViewDelegate(context: Context, root: View, private val mListViewDelegate: ContentListViewDelegate): BaseViewDelegate(context, root), BackPressListener {
    companion object {
        /**
         * Inflates the screen and builds a row list with the default divider and the default
         * empty-state config. It gives the list's grid a fixed id and large padding on all sides.
         * It then adds the list's view to the bits_list_container before wrapping everything.
         */
        fun create(context: Context, container: ViewGroup?): BitsPurchaseViewDelegate {
            val inflater = LayoutInflater.from(context)
            val rootView = inflater.inflate(R.layout.bits_purchase_view, container, false)
            val contentListContainer = rootView.findViewById<ViewGroup>(R.id.bits_list_container)
            val listConfig = ListViewDelegateConfig.rowsWithDefaultDivider(context)
            val emptyConfig = NoContentConfig.createDefaultConfig(context)
            val listViewDelegate = ContentListViewDelegate.createCustom(inflater, contentListContainer, listConfig, emptyConfig)
            listViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.bits_purchase_recycler)

            val padding = context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin_large)
            listViewDelegate.gridView.setPadding(padding, padding, padding, padding)
            // With clipToPadding off, rows can scroll through the padded area instead of being
            // clipped at the padding edge.
            listViewDelegate.gridView.clipToPadding = false

            contentListContainer.addView(listViewDelegate.contentView)

            return BitsPurchaseViewDelegate(context, rootView, listViewDelegate)
        }
    }

    sealed class ViewEvent: ViewDelegateEvent {
        object BackPressed : ViewEvent()
    }

    private val mCloseButton: View = root.findViewById(R.id.close_button)

    private val viewEventDispatcher = EventDispatcher<ViewEvent>()

    init {
        // Set once at construction, so the list's width is limited in landscape or on large
        // screens for the life of this delegate.
        mListViewDelegate.setLimitWidthInLandscapeOrLargeScreen(true)
    }

    fun eventObserver(): Flowable<ViewEvent> = viewEventDispatcher.eventObserver()

    fun hideProgress() {
        mListViewDelegate.hideProgress()
    }

    /**
     * Only emits BackPressed to subscribers. It always returns false, whatever the subscribers do
     * with the event.
     */
    override fun onBackPressed(): Boolean {
        viewEventDispatcher.pushEvent(ViewEvent.BackPressed)
        return false
    }

    override fun onConfigurationChanged() {
        mListViewDelegate.onConfigurationChanged()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        mListViewDelegate.setAdapter(adapter)
    }

    /**
     * The caller's listener runs first, and then the BackPressed event is pushed. A close tap
     * therefore reaches both the listener and any eventObserver subscriber.
     */
    fun setCloseButtonClickListener(listener: () -> Unit) {
        mCloseButton.setOnClickListener {
            listener.invoke()
            viewEventDispatcher.pushEvent(ViewEvent.BackPressed)
        }
    }

    fun setNoResultsVisible(visible: Boolean) {
        mListViewDelegate.setNoResultsVisible(visible)
    }

    fun showError() {
        mListViewDelegate.showError()
    }

    fun showProgress() {
        mListViewDelegate.showProgress()
    }
}
