/*
 * Adapter item that shows a stream as an auto-play card, with a view holder that binds the
 * selection background, bottom info and overlay presenter. Each holder gets its own presenter from
 * the Provider and attaches its auto-play view delegate to it when the view is attached to the
 * window. A tap pushes a SelectItem event, carrying the item and its adapter position, through the
 * item's dispatcher. The holder answers playable and isAutoPlayEnabled by looking up whichever
 * item is bound at its current position.
 */
package tv.twitch.android.shared.ui.cards.live

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Provider
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayState
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder
import tv.twitch.android.shared.ui.cards.common.BottomInfoModel
import tv.twitch.android.shared.ui.cards.common.BottomInfoViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamCardRecyclerItem(
    itemViewModel: StreamRecyclerItemViewModel,
    activity: Activity,
    private val eventDispatcher: EventDispatcher<StreamCardItemEvent>,
    private val transitionHelper: TransitionHelper,
    private val streamAutoPlayOverlayPresenterProvider: Provider<StreamAutoPlayOverlayPresenter>,
) :
    ModelRecyclerAdapterItem<StreamRecyclerItemViewModel>(activity, itemViewModel) {
    /**
     * Built once from the stream model when the item is created, so every later bind reuses it
     * instead of rebuilding it.
     */
    private val bottomInfoModel: BottomInfoModel =
        BottomInfoModel.fromStreamModelBase(model.streamModel, null, false)

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { convertView: View ->
            val presenter = streamAutoPlayOverlayPresenterProvider.get()
            StreamCardViewHolder(convertView, transitionHelper, presenter)
        }
    }

    override fun getViewHolderResId() = R.layout.stream_card_item_auto_play

    sealed class StreamCardItemEvent {
        data class SelectItem(
            val item: StreamCardRecyclerItem,
            val itemIndex: Int,
        ) : StreamCardItemEvent()

        object UnselectItem : StreamCardItemEvent()
    }

    class StreamCardViewHolder internal constructor(
        view: View,
        transitionHelper: TransitionHelper,
        private val autoPlayOverlayPresenter: StreamAutoPlayOverlayPresenter,
    ) : AutoPlayViewHolder<StreamModelBase>(view) {
        private val cardContainer: ViewGroup = view.findViewById(R.id.card)
        private val bottomInfoContainer: ViewGroup = view.findViewById(R.id.bottom_info_container)
        private val bottomInfoViewDelegate: BottomInfoViewDelegate =
            BottomInfoViewDelegate.createAndAddToContainer(view.context, bottomInfoContainer)

        private val autoPlayViewDelegate: StreamAutoPlayViewDelegate =
            StreamAutoPlayViewDelegate(view.context, view, transitionHelper)

        /**
         * Taken once from the delegate at construction and returned unchanged by
         * getVideoContainer.
         */
        private val videoContainer: FrameLayout =
            autoPlayViewDelegate.baseAutoplayViewDelegate.playerContainer

        override fun onBindDataItem(data: RecyclerAdapterItem) {
            // When this yields null, nothing is bound and the views keep what they showed before.
            to(data, StreamCardRecyclerItem::class.java)?.let { streamCardRecyclerItem ->
                autoPlayOverlayPresenter.updateForViewModel(streamCardRecyclerItem.model)
                bottomInfoViewDelegate.bind(streamCardRecyclerItem.bottomInfoModel)
                cardContainer.setBackgroundResource(
                    if (streamCardRecyclerItem.model.isSelected) {
                        CoreR.drawable.stream_card_selected
                    } else {
                        CoreR.drawable.stream_card_unselected
                    },
                )
                // The listener is replaced on every bind. bindingAdapterPosition is read at tap
                // time, so the event carries the holder's position when it is clicked.
                itemView.setOnClickListener {
                    streamCardRecyclerItem.eventDispatcher.pushEvent(
                        StreamCardItemEvent.SelectItem(streamCardRecyclerItem, bindingAdapterPosition),
                    )
                }
            }
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            autoPlayOverlayPresenter.attachViewDelegate(autoPlayViewDelegate)
        }

        override fun updateAutoPlayState(state: AutoPlayState) {
            autoPlayViewDelegate.baseAutoplayViewDelegate.updateAutoPlayState(state)
        }

        /**
         * Resolved on every read from the current binding position, and null when no
         * StreamCardRecyclerItem is found there.
         */
        override val playable: StreamModelBase?
            get() = getBindingDataItem(StreamCardRecyclerItem::class.java, bindingAdapterPosition)?.model?.streamModel

        override fun getVideoContainer(): FrameLayout {
            return videoContainer
        }

        /**
         * Falls back to false when no item is found at the current position.
         */
        override val isAutoPlayEnabled: Boolean
            get() = getBindingDataItem(StreamCardRecyclerItem::class.java, bindingAdapterPosition)?.model?.autoplay ?: false
    }
}
