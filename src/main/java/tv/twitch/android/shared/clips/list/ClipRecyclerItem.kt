/*
 * Represents one clip in a recycler list and creates the view holder that displays and autoplays
 * it. ClipRecyclerItem carries the ClipModel, the outer click listener and display settings, and
 * newViewHolderGenerator passes those settings to ClipWidgetViewHolder, which wraps a
 * ClipAutoPlayViewDelegate. On bind the holder fills the card and installs its own listener, which
 * looks up the item bound at tap time and forwards the event with the model and adapter position.
 * The autoplay hooks likewise derive playable and isAutoPlayEnabled from the currently bound item
 * rather than from stored state.
 */
package tv.twitch.android.shared.clips.list

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayState
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder
import tv.twitch.android.shared.ui.cards.autoplay.BaseAutoPlayViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.CoreDateUtil

open class ClipRecyclerItem constructor(
    val model: ClipModel,
    protected val listener: ClipInteractionListener?,
    private val coreDateUtil: CoreDateUtil,
    private val addedTopMarginPx: Int,
    private val showModerationMenu: Boolean,
    override val trackingInfo: ItemImpressionTrackingInfo,
    private val transitionHelper: TransitionHelper,
    private val previewBlurHelper: IPreviewBlurHelper
) : RecyclerAdapterItem, ItemImpressionTrackingInfoProvider {
    /**
     * View holder that owns the card's view delegate and tells the autoplay machinery which clip
     * to play and whether autoplay is allowed.
     */
    open class ClipWidgetViewHolder constructor(
        view: View,
        coreDateUtil: CoreDateUtil,
        showModerationMenu: Boolean,
        transitionHelper: TransitionHelper,
        private val previewBlurHelper: IPreviewBlurHelper,
        private val addedTopMarginPx: Int
    ) : AutoPlayViewHolder<ClipModel>(view) {
        /**
         * Assigned in the init block near the end of the class, which must stay below
         * autoPlayViewDelegate: initializers run in source order, and moving that block higher
         * would read the property before it is set.
         */
        private val videoContainer: FrameLayout

        private val clipInteractionListener = object : ClipAutoPlayViewDelegate.ClipInteractionListener {
            override fun onClipClicked(position: Int, thumbnailView: View) {
                // Read once so the item lookup and the position sent to the listener refer to the
                // same slot.
                val adapterPosition = bindingAdapterPosition
                getBindingDataItem(ClipRecyclerItem::class.java, adapterPosition)?.let {
                    it.listener?.onClipTheatreModeClicked(it.model, position, thumbnailView, adapterPosition)
                }
            }

            override fun onModerationButtonClicked() {
                getBindingDataItem(ClipRecyclerItem::class.java)?.let {
                    it.listener?.onModerationButtonClicked(it.model)
                }
            }

            override fun onTitleClicked() {
                val adapterPosition = bindingAdapterPosition
                getBindingDataItem(ClipRecyclerItem::class.java, adapterPosition)?.let {
                    it.listener?.onTitleClicked(it.model, adapterPosition)
                }
            }
        }

        /**
         * Created once per holder from its view and constructor flags, then reused across every
         * bind.
         */
        private val viewDelegate = ClipAutoPlayViewDelegate(
            itemView.context,
            view,
            coreDateUtil,
            showModerationMenu,
            transitionHelper,
            previewBlurHelper
        )
        private val autoPlayViewDelegate: BaseAutoPlayViewDelegate = viewDelegate.baseAutoplayViewDelegate

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(ClipRecyclerItem::class.java)?.let {
                viewDelegate.updateView(it.model)
                // The same listener object is reinstalled on each bind; it resolves the item at
                // tap time, so a recycled holder reports its current clip.
                viewDelegate.setListener(clipInteractionListener)
                setTopMarginForLayout(addedTopMarginPx)
            }
        }

        override fun updateAutoPlayState(state: AutoPlayState) {
            autoPlayViewDelegate.updateAutoPlayState(state)
        }

        /**
         * False when no item is bound at the current position, or when the clip's blurReason calls
         * for a blurred preview.
         */
        override val isAutoPlayEnabled: Boolean get() {
            val model = getBindingDataItem(ClipRecyclerItem::class.java, bindingAdapterPosition)
            return model?.let { !previewBlurHelper.shouldBlurForReason(it.model.blurReason) } ?: false
        }

        /**
         * Null when nothing is bound at this position, in which case the coordinator's
         * configurePlayerForActiveView skips loading a clip.
         */
        override val playable: ClipModel? get() {
            return getBindingDataItem(ClipRecyclerItem::class.java, bindingAdapterPosition)?.model
        }

        /**
         * Subtracts the item's top padding from the requested margin and clamps at zero: 16px with
         * 6px padding gives a 10px margin, while 20px padding gives 0. Missing layout params, or
         * ones that are not MarginLayoutParams, leave the margin unchanged.
         */
        private fun setTopMarginForLayout(addedMarginPx: Int) {
            itemView.layoutParams?.let {
                (it as? ViewGroup.MarginLayoutParams)?.let { margin ->
                    margin.topMargin = maxOf(0, (addedMarginPx - itemView.paddingTop))
                }
            }
        }

        init {
            videoContainer = autoPlayViewDelegate.playerContainer
        }

        override fun getVideoContainer(): FrameLayout = videoContainer
    }

    override fun getViewHolderResId(): Int {
        return R.layout.clip_item_auto_play
    }

    /**
     * Each holder gets the item's display settings at creation; the model itself reaches the
     * holder only through onBindDataItem.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            ClipWidgetViewHolder(
                view,
                coreDateUtil,
                showModerationMenu,
                transitionHelper,
                previewBlurHelper,
                addedTopMarginPx
            )
        }
    }

    /**
     * Lists the clip's title, channel, slug and featured flag.
     */
    override fun toString(): String {
        return "ClipRecyclerItem(title=${model.title} channel=${model.broadcasterName} " +
                "slugId=${model.clipSlugId}) isFeatured=${model.isFeatured}"
    }

    /**
     * Outer callbacks supplied by the list owner; each receives the clip model, and the theatre
     * and title callbacks also receive the adapter position read at tap time.
     */
    interface ClipInteractionListener {
        fun onClipTheatreModeClicked(clip: ClipModel, position: Int, view: View, adapterPosition: Int)
        fun onTitleClicked(model: ClipModel, adapterPosition: Int)
        fun onModerationButtonClicked(clip: ClipModel)
    }
}
