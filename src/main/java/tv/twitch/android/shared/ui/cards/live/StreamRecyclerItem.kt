/*
 * Builds one live-stream card for a recycler list, with autoplay preview, a bottom info row and
 * click routing. StreamRecyclerItem wraps a StreamRecyclerItemViewModel and its optional
 * listeners, and derives the bottom info model, tracking id and channel id once when it is
 * constructed. Its generator creates a ViewHolder, which wires its click callbacks a single time
 * in init. Because holders are reused, each callback looks up whichever StreamRecyclerItem is
 * bound at the holder's current position and forwards the event to that item's listeners. Binding
 * pushes the model into the overlay presenter and the bottom row; attaching to the window connects
 * the overlay and starts the guest avatar animation, and detaching cancels it.
 */
package tv.twitch.android.shared.ui.cards.live

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Provider
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.ChannelIdProvider
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayState
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder
import tv.twitch.android.shared.ui.cards.common.BottomInfoModel
import tv.twitch.android.shared.ui.cards.common.BottomInfoViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamRecyclerItem(
    activity: Activity,
    model: StreamRecyclerItemViewModel,
    private val listener: StreamClickedListener?,
    private val moreOptionsListener: StreamMoreOptionsClickListener?,
    private val overlayPresenterProvider: Provider<StreamAutoPlayOverlayPresenter>,
    private val transitionHelper: TransitionHelper,
    private val considerPreviewBlurSettings: Boolean
) : ModelRecyclerAdapterItem<StreamRecyclerItemViewModel>(activity, model), AdapterItemIdProvider, ChannelIdProvider {

    override fun getViewHolderResId() = LAYOUT_ID

    /**
     * Calls overlayPresenterProvider.get() once for each holder created, so each holder keeps the
     * presenter it received for its whole life.
     */
    final override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        ViewHolder(
            view,
            transitionHelper,
            overlayPresenterProvider.get(),
            considerPreviewBlurSettings
        )
    }

    /**
     * Built once per item and reused on every bind; the flag is true only when a more-options
     * listener was supplied.
     */
    val bottomInfoModel = BottomInfoModel.fromStreamModelBase(
        model.streamModel,
        model.guestStarDetailsModel,
        moreOptionsListener != null
    )
    /**
     * Falls back to an empty string when either the tracking info or its item tracking id is null.
     */
    override val itemIdentifier: String = model.trackingInfo?.itemTrackingId.orEmpty()

    override val channelId: Int = model.streamModel.channelId

    companion object {
        val LAYOUT_ID = R.layout.stream_item_auto_play
    }

    /**
     * Outlives any single item, so it keeps no item reference and resolves the bound
     * StreamRecyclerItem from bindingAdapterPosition whenever it needs the model.
     */
    class ViewHolder(
        view: View,
        transitionHelper: TransitionHelper,
        private val autoPlayOverlayPresenter: StreamAutoPlayOverlayPresenter,
        private val considerPreviewBlurSettings: Boolean
    ) : AutoPlayViewHolder<StreamModelBase>(view) {

        private val autoPlayViewDelegate = StreamAutoPlayViewDelegate(view.context, view, transitionHelper)
        private val baseAutoPlayViewDelegate = autoPlayViewDelegate.baseAutoplayViewDelegate

        private val bottomInfoViewDelegate = BottomInfoViewDelegate.createAndAddToContainer(
            view.context, view.findViewById<ViewGroup>(R.id.bottom_info_container)
        )
        private val hostIcon: Avatar = itemView.findViewById(R.id.streamer_avatar)
        private val videoContainer: FrameLayout = baseAutoPlayViewDelegate.playerContainer

        init {
            // The position is read at click time rather than captured at bind time; the ?.let
            // drops the click when no StreamRecyclerItem is found there, and a null listener also
            // makes it a no-op.
            autoPlayViewDelegate.baseAutoplayViewDelegate.setClickListener {
                val position = bindingAdapterPosition
                getBindingDataItem(StreamRecyclerItem::class.java, position)?.let { bindingDataItem ->
                    bindingDataItem.listener?.onStreamClicked(
                        bindingDataItem.model,
                        position,
                        autoPlayViewDelegate.thumbnail,
                        bottomInfoViewDelegate.tagsViewDelegate.tags
                    )
                }
            }

            bottomInfoViewDelegate.setViewsOnClickListener(object : BottomInfoViewDelegate.Listener {
                override fun onMoreOptionsClicked() {
                    // The position is copied into a local so that the lookup and the listener
                    // receive the same value.
                    val bindingAdapterPosition = bindingAdapterPosition
                    getBindingDataItem(
                        StreamRecyclerItem::class.java,
                        bindingAdapterPosition
                    )?.let { bindingDataItem ->
                        bindingDataItem.moreOptionsListener?.onMoreOptionsClicked(
                            bindingDataItem.model, bindingAdapterPosition
                        )
                    }
                }

                override fun onProfileClicked(channelName: String) {
                    val bindingAdapterPosition = bindingAdapterPosition
                    getBindingDataItem(
                        StreamRecyclerItem::class.java,
                        bindingAdapterPosition
                    )?.let { bindingDataItem ->
                        val channelModel = (bindingDataItem.model.streamModel as? StreamModel)?.channel
                        bindingDataItem.listener?.onChannelAvatarClicked(
                            bindingDataItem.model,
                            channelModel,
                            bindingAdapterPosition
                        )
                    }
                }

                override fun onTagClicked(tag: Tag) {
                    val bindingAdapterPosition = bindingAdapterPosition
                    getBindingDataItem(
                        StreamRecyclerItem::class.java,
                        bindingAdapterPosition
                    )?.let { bindingDataItem ->
                        bindingDataItem.listener?.onTagClicked(
                            bindingDataItem.model, tag, bindingAdapterPosition
                        )
                    }
                }
            })
        }

        /**
         * Autoplay counts as disabled whenever no StreamRecyclerItem is bound at the current
         * position.
         */
        override val isAutoPlayEnabled: Boolean
            get() = getBindingDataItem(
                StreamRecyclerItem::class.java,
                bindingAdapterPosition
            )?.model?.autoplay ?: false

        /**
         * Items that are not a StreamRecyclerItem are ignored by the ?.let. When showBottomView is
         * false the row is hidden without being rebound, so it still holds the previous item's
         * data until it is shown again.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, StreamRecyclerItem::class.java)?.let { streamItem ->
                autoPlayOverlayPresenter.updateForViewModel(streamItem.model)
                if (streamItem.model.showBottomView) {
                    bottomInfoViewDelegate.setVisibility(View.VISIBLE)
                    bottomInfoViewDelegate.bind(streamItem.bottomInfoModel)
                } else {
                    bottomInfoViewDelegate.setVisibility(View.GONE)
                }
            }
        }

        /**
         * The guest avatar animator is cleared before the base class recycles the holder.
         */
        override fun onRecycled() {
            bottomInfoViewDelegate.nullGuestStarAvatarAnimator()
            super.onRecycled()
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // The overlay is attached on every window attach, not on bind, so it follows the
            // holder's on-screen lifetime.
            autoPlayOverlayPresenter.attachViewDelegate(autoPlayViewDelegate, considerPreviewBlurSettings)
            getBindingDataItem(StreamRecyclerItem::class.java)?.apply {
                // With no guest star details the animation receives an empty guest list.
                val guests = bottomInfoModel.guestStarDetailsModel?.guests.orEmpty()
                bottomInfoViewDelegate.startGuestStarIconAnimation(
                    guests,
                    bottomInfoModel.channelName.toString(),
                    hostIcon
                )
            }
        }

        override fun onViewDetachedFromWindow() {
            // Cancels the guest animation before the base detach runs, mirroring the order used on
            // attach.
            bottomInfoViewDelegate.cancelGuestStarIconAnimation()
            super.onViewDetachedFromWindow()
        }

        override fun getVideoContainer(): FrameLayout = videoContainer

        override fun updateAutoPlayState(state: AutoPlayState) {
            baseAutoPlayViewDelegate.updateAutoPlayState(state)
        }

        /**
         * Null when nothing is bound at the current position.
         */
        override val playable: StreamModelBase?
            get() = getBindingDataItem(
                StreamRecyclerItem::class.java,
                bindingAdapterPosition
            )?.model?.streamModel
    }
}
