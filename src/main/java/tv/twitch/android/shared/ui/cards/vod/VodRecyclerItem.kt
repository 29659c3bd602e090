/*
 * Shows one VOD as a video card in a RecyclerView and passes taps on it back to optional
 * listeners. The item keeps the model, a bottom-info model built once, and the subscribe label
 * resource. The nested view holder sets its click listeners once, and each tap looks up whichever
 * item is bound to the holder at that moment. Each bind applies the card width, bottom info,
 * restriction state, text overlays, thumbnail blur and resume bar. Each branch resets the views
 * that the other branch changes, so a recycled holder never shows stale state.
 */
package tv.twitch.android.shared.ui.cards.vod

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.getRelativeDate
import tv.twitch.android.shared.ui.cards.common.BottomInfoModel
import tv.twitch.android.shared.ui.cards.common.BottomInfoViewDelegate
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.NumberFormatUtil

/**
 * isStaticWidth selects a fixed computed width instead of full width. Both click listeners are
 * nullable, and their callbacks are skipped through safe calls when a listener is absent.
 */
class VodRecyclerItem(context: Context, model: VodModel, private val isStaticWidth: Boolean, private val vodClickedListener: VodClickedListener?, private val resumeWatchingFetcher: IResumeWatchingFetcher, private val vodMoreOptionsClickListener: VodMoreOptionsClickListener? = null, private val previewBlurHelper: IPreviewBlurHelper) : ModelRecyclerAdapterItem<VodModel>(context, model) {
    /**
     * This is built once per item. Its second argument is true only when a more-options listener
     * was supplied.
     */
    private val bottomInfoModel: BottomInfoModel = BottomInfoModel.fromVodChannel(model, vodMoreOptionsClickListener != null)
    /**
     * Assigned in the init block at the bottom. The same id feeds both the button label and the
     * subscribe tracking metadata, so the two always match.
     */
    private val subscribeTextResId: Int

    override fun getViewHolderResId(): Int {
        return R.layout.video_card_recycler_item
    }

    /**
     * Each holder created here gets the blur helper, which onBindVideoDataItem uses to decide
     * whether to blur the thumbnail.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view: View ->
            VodVideoCardViewHolder(
                view,
                previewBlurHelper
            )
        }
    }

    /**
     * The listeners are set up once per holder in init and read the bound item on each tap, so
     * they stay correct after the holder is rebound to another item.
     */
    class VodVideoCardViewHolder(view: View, private val previewBlurHelper: IPreviewBlurHelper) : VideoCardViewHolder<VodRecyclerItem>(view) {
        init {
            bottomInfoViewDelegate.setViewsOnClickListener(object : BottomInfoViewDelegate.Listener {
                override fun onMoreOptionsClicked() {
                    // The position is read at tap time and sent to the listener with the model, so
                    // it reflects the current binding.
                    val index: Int = bindingAdapterPosition
                    // When no VodRecyclerItem is found, the tap does nothing.
                    val vodRecyclerItem = getBindingDataItem(VodRecyclerItem::class.java, index)
                    if (vodRecyclerItem != null) {
                        vodRecyclerItem.vodMoreOptionsClickListener?.onMoreOptionsClicked(vodRecyclerItem.model, index)
                    }
                }

                override fun onProfileClicked(channelName: String) {
                    val vodRecyclerItem = getBindingDataItem(VodRecyclerItem::class.java)
                    // An empty channel name is dropped, so the avatar callback only fires with a
                    // usable name.
                    if (vodRecyclerItem != null && vodRecyclerItem.vodClickedListener != null && !channelName.isEmpty()) {
                        vodRecyclerItem.vodClickedListener.onChannelAvatarClicked(channelName, vodRecyclerItem.model.channel)
                    }
                }

                override fun onTagClicked(tag: Tag) {
                    val vodRecyclerItem = getBindingDataItem(VodRecyclerItem::class.java)
                    // Only curated tags are forwarded, and taps on any other Tag type are ignored.
                    if (vodRecyclerItem != null && tag is CuratedTag) {
                        vodRecyclerItem.vodClickedListener?.onTagClicked(tag)
                    }
                }
            })
            subscribeButton.setOnClickListener(View.OnClickListener {
                val vodRecyclerItem = getBindingDataItem(VodRecyclerItem::class.java)
                if (vodRecyclerItem != null) {
                    // The second argument is true only for unrestricted VODs. The metadata reuses
                    // the label's string resource.
                    vodRecyclerItem.vodClickedListener?.onSubscribeButtonClicked(vodRecyclerItem.model, !vodRecyclerItem.model.isRestricted, SubscribeButtonTrackingMetadata(StringResource.fromStringId(vodRecyclerItem.subscribeTextResId)))
                }
            })
            root.setOnClickListener {
                val index: Int = bindingAdapterPosition
                val vodRecyclerItem = getBindingDataItem(VodRecyclerItem::class.java, index)
                if (vodRecyclerItem != null) {
                    // The thumbnail view goes with the click, along with only the curated tags
                    // currently shown in the bottom info.
                    vodRecyclerItem.vodClickedListener?.onVodClicked(vodRecyclerItem.model, index, thumbnail, bottomInfoViewDelegate.tagsViewDelegate.tags.filterIsInstance<CuratedTag>())
                }
            }
        }

        override fun getClazz(): Class<VodRecyclerItem> {
            return VodRecyclerItem::class.java
        }

        private fun setupOverlays(adapterItem: VodRecyclerItem) {
            // The model length is in seconds and is widened to Long for the H:M:S formatter.
            duration.text = DateUtil.convertSecondsToHMS(adapterItem.model.length.toLong())
            val adapterItemVodViews = adapterItem.model.views.toInt()
            val adapterItemVodViewsStr =
                NumberFormatUtil.api24PlusLocalizedAbbreviation(adapterItemVodViews)
            // The plural form is chosen from the raw count, while the abbreviated string is what
            // gets shown.
            val viewColor = itemView.context.resources.getQuantityString(tv.twitch.android.core.strings.R.plurals.num_views, adapterItemVodViews, adapterItemVodViewsStr)
            viewCount.text = viewColor
            date.text = adapterItem.model.getRelativeDate(itemView.context)
        }

        override fun onBindVideoDataItem(item: VodRecyclerItem) {
            // if this is a static width recycler view, specify LayoutParams with the desired width
            if (item.isStaticWidth) {
                // This width comes from ViewUtil for the current Experience, and the height fills
                // the parent.
                val width: Int = ViewUtil.widthForVideoContentWithPeek(Experience.getInstance(), itemView.context)
                root.layoutParams = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT)
            } else {
                // A non-static card fills the row width and sizes its height to its content.
                root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }

            bottomInfoViewDelegate.bind(item.bottomInfoModel)

            val vodModel = item.model
            val context = itemView.context
            if (vodModel.isRestricted) {

                // Tier 3 is checked first, so a VOD with both tier options shows the tier 3 title.
                if (vodModel.restrictionOptions.contains(VodModelBase.RestrictionOption.ALLOW_TIER_3_ONLY)) {
                    subscribeButton.visibility = View.GONE
                    tier2PlusTextLayout.visibility = View.VISIBLE
                    tierText.text = context.getString(tv.twitch.android.core.strings.R.string.sub_only_vod_thumbnail_tier3_title)
                } else if (vodModel.restrictionOptions.contains(VodModelBase.RestrictionOption.ALLOW_TIER_2_AND_3_ONLY)) {
                    subscribeButton.visibility = View.GONE
                    tier2PlusTextLayout.visibility = View.VISIBLE
                    tierText.text = context.getString(tv.twitch.android.core.strings.R.string.sub_only_vod_thumbnail_tier2_title)
                } else {
                    // Restricted VODs without a tier option show the subscribe button with the
                    // item's label.
                    tier2PlusTextLayout.visibility = View.GONE
                    subscribeButton.visibility = View.VISIBLE

                    val subscribeButtonText = context.getString(item.subscribeTextResId)
                    subscribeButton.text = subscribeButtonText
                }
                // Restricted cards turn off root clicks so tapping the card does not open the
                // video; the subscribe button or tier text is the only action. Unrestricted
                // items set it back to true, so a recycled holder does not keep this state.
                root.isClickable = false
                // The dark overlay is added here and cleared in the unrestricted branch, so a
                // reused holder does not keep the foreground.
                thumbnailLayout.foreground = ColorDrawable(context.resources.getColor(tv.twitch.android.core.ui.kit.resources.R.color.opac_b_9))
            } else {
                // Unrestricted cards undo every change made by the restricted branch: they hide
                // the tier text and button, make the root clickable again and clear the overlay.
                tier2PlusTextLayout.visibility = View.GONE
                subscribeButton.visibility = View.GONE
                root.isClickable = true
                thumbnailLayout.foreground = null
            }

            setupOverlays(item)

            // The helper decides from the VOD's blur reason whether to blur the image. The
            // explanation string is resolved on every bind, whether or not blur applies.
            thumbnail.setImageURL(
                    vodModel.largePreviewUrl,
                    blurAndPrivatize = previewBlurHelper.shouldBlurForReason(vodModel.blurReason),
                    blurExplanation = vodModel.blurReason.getStringResource().getString(context)
            )

            // Resume watching bar
            val resumeTimeS = item.resumeWatchingFetcher.getLastWatchedPositionInSecondsForVod(vodModel) ?: 0
            // A null position becomes 0 and hides the bar. For example, a 3600-second VOD resumed
            // at 900 seconds shows the bar a quarter full.
            if (resumeTimeS > 0) {
                progressWatchedSeekBar.max = vodModel.length
                progressWatchedSeekBar.progress = resumeTimeS
                progressWatchedSeekBar.visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, keeps the bar's space, so cards keep the same height
                // with or without progress.
                progressWatchedSeekBar.visibility = View.INVISIBLE
            }
        }
    }

    init {
        // This runs after the property initializers above, so subscribeTextResId is set before any
        // bind or subscribe tap reads it.
        subscribeTextResId = tv.twitch.android.core.strings.R.string.subscribe
    }
}
