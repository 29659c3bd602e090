/*
 * Builds the profile-home hero card for a live stream and plays its video in place. The item wraps
 * a ViewModel that pairs the hero display data with a stream view model. Its view holder binds the
 * hero text through ProfileHomeHeroItemViewWrapper and shows a live badge in the duration slot. It
 * also answers the autoplay hooks of AutoPlayViewHolder (whether to play, what to play, where to
 * draw it) from whichever item is currently bound. Taps go to the item's clickListener, and the
 * overlay presenter is hooked to the view delegate whenever the row attaches to the window.
 */
package tv.twitch.android.feature.profile.home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import javax.inject.Provider
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.profile.R
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayState
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayOverlayPresenter
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayViewDelegate
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

class ProfileHomeHeroStreamRecyclerItem(
    context: Context,
    model: ViewModel,
    override val trackingInfo: ItemImpressionTrackingInfo,
    private val transitionHelper: TransitionHelper,
    private val overlayPresenterProvider: Provider<StreamAutoPlayOverlayPresenter>,
    private val clickListener: (View, Int) -> Unit,
) : ModelRecyclerAdapterItem<ProfileHomeHeroStreamRecyclerItem.ViewModel>(context, model), ItemImpressionTrackingInfoProvider {

    override fun getViewHolderResId() = R.layout.profile_home_hero_stream_recycler_item

    /**
     * Provider.get() runs once per generated view holder, so the holder keeps that presenter for
     * as long as it lives and reuses it across rebinds.
     */
    override fun newViewHolderGenerator() =
        ViewHolderGenerator { ViewHolder(it, transitionHelper, overlayPresenterProvider.get()) }

    class ViewHolder(
        root: View,
        transitionHelper: TransitionHelper,
        private val autoPlayOverlayPresenter: StreamAutoPlayOverlayPresenter,
    ) : AutoPlayViewHolder<StreamModelBase>(root) {

        private val theActualViewHolder = ProfileHomeHeroItemViewWrapper(root)

        private val autoPlayViewDelegate = StreamAutoPlayViewDelegate(root.context, root, transitionHelper)

        /**
         * The container is looked up once at construction and handed back unchanged by
         * getVideoContainer, so the player always lands in the delegate's own container.
         */
        private val videoContainer: FrameLayout = autoPlayViewDelegate.baseAutoplayViewDelegate.playerContainer

        init {
            // The listener looks up the bound item at tap time rather than capturing it, so a
            // recycled holder reports its current item; if no hero stream item is bound, the tap
            // does nothing.
            itemView.setOnClickListener {
                (getBindingDataItem(ProfileHomeHeroStreamRecyclerItem::class.java) as? ProfileHomeHeroStreamRecyclerItem)?.let { item ->
                    item.clickListener(autoPlayViewDelegate.thumbnail, absoluteAdapterPosition)
                }
            }
        }

        /**
         * This is evaluated on every read against the item at bindingAdapterPosition; it yields
         * false when nothing is bound, when the item is another type, or when autoplay is null or
         * false.
         */
        override val isAutoPlayEnabled: Boolean get() {
            val bindingDataItem =
                getBindingDataItem(ProfileHomeHeroStreamRecyclerItem::class.java, bindingAdapterPosition) as? ProfileHomeHeroStreamRecyclerItem
            return bindingDataItem?.model?.streamRecyclerItemViewModel?.autoplay == true
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            (to(item, ProfileHomeHeroStreamRecyclerItem::class.java) as? ProfileHomeHeroStreamRecyclerItem)?.let { dataItem ->
                autoPlayOverlayPresenter.updateForViewModel(dataItem.model.streamRecyclerItemViewModel)

                val context = itemView.context
                val model = dataItem.model.profileHomeHeroModel

                theActualViewHolder.bindModel(model)
                // The duration slot shows the live badge instead of a duration
                theActualViewHolder.setDurationText(
                    context.getString(StringsR.string.channel_badge_live),
                    ResourcesR.drawable.live_indicator_type,
                )

                // For the top element, hideForStream runs after bindModel and the live badge, so
                // it acts on views that have already been filled.
                if (model.isTopElement) {
                    theActualViewHolder.hideForStream()
                }
            }
        }

        /**
         * When no hero stream item is bound, this returns null, leaving the autoplay base class
         * with nothing to play.
         */
        override val playable: StreamModelBase? get() {
            val dataItem = getBindingDataItem(ProfileHomeHeroStreamRecyclerItem::class.java, bindingAdapterPosition) as? ProfileHomeHeroStreamRecyclerItem
            return dataItem?.model?.streamRecyclerItemViewModel?.streamModel
        }

        override fun getVideoContainer(): FrameLayout = videoContainer

        override fun updateAutoPlayState(state: AutoPlayState) {
            autoPlayViewDelegate.baseAutoplayViewDelegate.updateAutoPlayState(state)
        }

        /**
         * super runs first; the presenter is then attached to the view delegate on every attach,
         * not just once at construction.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            autoPlayOverlayPresenter.attachViewDelegate(autoPlayViewDelegate)
        }
    }

    /**
     * Pairs the hero model with the [StreamRecyclerItemViewModel] that drives the video player part of the item.
     */
    data class ViewModel(
        val profileHomeHeroModel: ProfileHomeHeroViewModel,
        val streamRecyclerItemViewModel: StreamRecyclerItemViewModel,
    )
}
