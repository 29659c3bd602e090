/*
 * Describes one video alert media entry as a recycler item: the layout to inflate, the model, and
 * a factory for its view holder. The view holder creates the autoplay view delegate and reports
 * taps with its current adapter position. It reads the played model back from the adapter at that
 * same position. It also passes overlay and sound icon calls through to the delegate.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.view.View
import android.widget.FrameLayout
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayState
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.vieweralerts.R

class ResubAlertVideoRecyclerItem(private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>, val model: ViewerAlertImage, private val transitionHelper: TransitionHelper) : RecyclerAdapterItem {
    override fun getViewHolderResId(): Int {
        return R.layout.viewer_alert_customization_video_preview
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // Every holder created by this generator gets this item's transition helper and
        // dispatcher, together with the view the generator is called with.
        return ViewHolderGenerator { item -> ResubAlertVideoViewHolder(item, transitionHelper, eventDispatcher) }
    }

    open class ResubAlertVideoViewHolder(view: View, transitionHelper: TransitionHelper, private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>) : AutoPlayViewHolder<ViewerAlertImage>(view) {
        private val viewDelegate = ResubAlertVideoAutoPlayViewDelegate(itemView.context, view, eventDispatcher, transitionHelper)
        private val autoPlayViewDelegate = viewDelegate.baseAutoPlayViewDelegate
        /**
         * The player container is read once, when the holder is built, and the same instance is
         * returned for the holder's whole life.
         */
        private val videoContainer = autoPlayViewDelegate.playerContainer

        init {
            view.setOnClickListener {
                // The position is read when the tap happens, not when the holder is built, so it
                // follows rebinding. It is RecyclerView.NO_POSITION while the holder is not bound.
                eventDispatcher.pushEvent(ViewerAlertCustomizationInputPresenter.UpdateEvent.View.VisualMediaViewClicked(bindingAdapterPosition))
            }
        }

        fun showVideoOverlayContainer() {
            viewDelegate.showSnappedView()
        }

        fun hideVideoOverlayContainer() {
            viewDelegate.hideSnappedView()
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // When the conversion yields null, nothing is updated and the view keeps what it
            // showed before.
            item.to(ResubAlertVideoRecyclerItem::class.java)?.let {
                viewDelegate.updateView(it.model)
            }
        }

        override fun updateAutoPlayState(state: AutoPlayState) {
            autoPlayViewDelegate.updateAutoPlayState(state)
        }

        fun updateSoundIcon(resId: Int) {
            viewDelegate.updateSoundIcon(resId)
        }

        override val playable: ViewerAlertImage?
            get() {
            // The model is looked up from the item currently at this holder's position rather than
            // cached at bind time. The result is null when that lookup finds no video item.
            return getBindingDataItem(ResubAlertVideoRecyclerItem::class.java, bindingAdapterPosition)?.model
        }

        override fun getVideoContainer(): FrameLayout {
            return videoContainer
        }
    }
}
