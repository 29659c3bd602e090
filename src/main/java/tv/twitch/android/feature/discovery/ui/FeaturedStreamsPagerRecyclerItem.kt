/*
 * Shows a horizontal carousel of featured streams as one row of a recycler list, with a title,
 * sublabel and tag row for the page in focus. The item builds one AutoPlayStreamPagerAdapter from
 * its streams. The view holder plugs that adapter into its ViewPager, sizes and pads the pager by
 * device form, and passes recycle, attach and detach events on to the adapter. Selecting a page
 * rebuilds the labels, tags and accessibility text from that page's stream. Autoplay takes its
 * activatable objects from the bound adapter's flowable.
 */
package tv.twitch.android.feature.discovery.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import io.reactivex.Flowable
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.discovery.DynamicContentAdapterEvent
import tv.twitch.android.feature.discovery.R
import tv.twitch.android.models.Discover
import tv.twitch.android.models.DynamicContentItem
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.provider.experiments.helpers.CarouselRemoveViewBeforeAddingExperiment
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.streams.list.StreamRecyclerItemFactory
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.cards.autoplay.ActivatableContainer
import tv.twitch.android.shared.ui.cards.autoplay.ActivatableObject
import tv.twitch.android.shared.ui.cards.live.StreamCardGuestStarUtil
import tv.twitch.android.util.Optional

/**
 * Owns the pager adapter for as long as the item lives, so each view holder later bound to this
 * item reuses the same adapter instance.
 */
class FeaturedStreamsPagerRecyclerItem constructor(
  activity: FragmentActivity,
  streams: List<DynamicContentItem<StreamModelWithGuestStarInfoModel>>,
  private val dynamicContentAdapterEventDispatcher: EventDispatcher<DynamicContentAdapterEvent>,
  listener: ImpressionTracker.Listener?,
  streamRecyclerItemFactory: StreamRecyclerItemFactory,
  carouselRemoveViewBeforeAddingExperiment: CarouselRemoveViewBeforeAddingExperiment,
  previewBlurHelper: IPreviewBlurHelper,
  private val experience: Experience = Experience.getInstance()
) : RecyclerAdapterItem {

  companion object {}

  /**
   * Built once here, not per bind, so the view holder reaches it through rec.adapter and
   * getBindingDataItem.
   */
  private val adapter = AutoPlayStreamPagerAdapter(
    activity,
    streams,
    listener,
    dynamicContentAdapterEventDispatcher,
    streamRecyclerItemFactory,
    carouselRemoveViewBeforeAddingExperiment,
    previewBlurHelper
  )

  override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { item -> PagerViewHolder(item) }

  override fun getViewHolderResId() = R.layout.view_pager_recycler_item

  private class PagerViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView), ActivatableContainer {

    /**
     * Always true, so the container takes part in autoplay whenever it is asked.
     */
    override val isAutoPlayEnabled = true
    private val pager: ViewPager = itemView.findViewById(R.id.view_pager_item)
    private val label = itemView.findViewById(R.id.page_label) as TextView
    private val sublabel = itemView.findViewById(R.id.page_sublabel) as TextView
    private val tagContainer = itemView.findViewById(R.id.tags_container) as ViewGroup
    private val tagsViewDelegate = TagRowViewDelegate(itemView.context, tagContainer, Gravity.START)
    private val context: Context = itemView.context

    override fun onBindDataItem(item: RecyclerAdapterItem) {
      // If the bound item is not this type, the cast yields null and the holder is left unchanged.
      item.to(FeaturedStreamsPagerRecyclerItem::class.java)?.let { rec ->
        val layoutParams = pager.layoutParams
        // Height is card width times the video aspect ratio plus a default margin above and below.
        // For example, width 1000, ratio 0.5625 and margin 16 give 594.5, which toInt truncates to
        // 594.
        layoutParams.height = (
          calculateCardWidth(rec.experience) * AspectRatioUtils.getVideoAspectRatio(context) +
            pager.context.resources.getDimensionPixelSize(dimen.default_margin) * 2
        ).toInt()

        // The page margin is negative, so neighbouring pages move toward the centre page, while
        // the side padding keeps them partly visible.
        val margin = calculatePagerMargin(rec.experience)
        val pagerPadding = calculatePagerPadding(rec.experience)
        pager.pageMargin = margin
        pager.setPadding(pagerPadding, 0, pagerPadding, 0)
        // The tag holds the adapter only until onViewAttachedToWindow replaces it with the holder.
        itemView.tag = rec.adapter
        pager.adapter = rec.adapter

        // Pin the viewpager to start at the middle
        pager.currentItem = rec.adapter.count / 2
      }
    }

    /**
     * The adapter is looked up and notified before the pager's child views are removed and before
     * super.onRecycled runs.
     */
    override fun onRecycled() {
      getBindingDataItem<FeaturedStreamsPagerRecyclerItem>()?.adapter?.onRecycled()
      pager.removeAllViews()
      super.onRecycled()
    }

    override fun onViewAttachedToWindow() {
      super.onViewAttachedToWindow()
      // From attach on, the item view's tag points at this holder instead of the adapter set
      // during binding.
      itemView.tag = this
      getBindingDataItem<FeaturedStreamsPagerRecyclerItem>()?.adapter?.onAttachToWindow()
    }

    override fun onViewDetachedFromWindow() {
      getBindingDataItem<FeaturedStreamsPagerRecyclerItem>()?.adapter?.onDetachFromWindow()
      super.onViewDetachedFromWindow()
    }

    /**
     * With no bound item, an empty Flowable is returned, so subscribers complete without emitting
     * anything.
     */
    override fun activatableObjectObserver(): Flowable<Optional<ActivatableObject>> {
      return getBindingDataItem<FeaturedStreamsPagerRecyclerItem>()?.adapter
        ?.activatableObjectFlowable
        ?: Flowable.empty()
    }


    /**
     * The span covers only the text just appended. For example, appending "de" to "abc" spans
     * 3..5. Because it is INCLUSIVE_EXCLUSIVE, text inserted at its start joins the span and text
     * at its end does not.
     */
    private fun appendWithSpan(value: String, builder: SpannableStringBuilder, characterStyle: CharacterStyle) {
      val start = builder.length
      builder.append(value)
      builder.setSpan(characterStyle, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Tablet and landscape phone use fixed dimension widths. Portrait phone uses screen width
     * minus a double margin on each side, so 1080 px with a 32 px margin gives 1016.
     */
    private fun calculateCardWidth(experience: Experience): Int {
      return if (experience.shouldShowTabletUI(context)) {
        context.resources.getDimensionPixelSize(dimen.max_card_width)
      } else if (experience.isLandscapeMode(context)) {
        context.resources.getDimensionPixelSize(dimen.carousel_card_width_landscape_phone)
      } else {
        val width = Utility.getScreenWidthInPixels(context) -
          context.resources.getDimensionPixelSize(dimen.default_margin_double) * 2
        width
      }
    }

    private fun calculatePagerMargin(experience: Experience): Int {
      // Tablet gets the largest overlap (double margin), landscape the large margin, and portrait
      // the default margin. Each is negated before use.
      return -1 * (if (experience.shouldShowTabletUI(context)) {
        context.resources.getDimensionPixelSize(dimen.default_margin_double)
      } else if (experience.isLandscapeMode(context)) {
        context.resources.getDimensionPixelSize(dimen.default_margin_large)
      } else {
        context.resources.getDimensionPixelSize(dimen.default_margin)
      })
    }

    /**
     * On tablet and landscape the padding centres one fixed-width card, so a 2000 px screen with
     * an 800 px card pads 600 px on each side. Portrait uses a fixed quadruple margin instead.
     */
    private fun calculatePagerPadding(experience: Experience): Int {
      return if (experience.shouldShowTabletUI(context)) {
        (Utility.getScreenWidthInPixels(context) - context.resources
          .getDimensionPixelSize(dimen.max_card_width)) / 2
      } else if (experience.isLandscapeMode(context)) {
        (Utility.getScreenWidthInPixels(context) - context.resources
          .getDimensionPixelSize(dimen.carousel_card_width_landscape_phone)) / 2
      } else {
        context.resources.getDimensionPixelSize(dimen.default_margin_quadruple)
      }
    }

    init {
      // Turning off clipping to padding lets the side pages draw inside the padding area rather
      // than being cut off.
      pager.clipToPadding = false
      // The transformer is given the card view id. Passing false keeps the normal drawing order of
      // pages.
      pager.setPageTransformer(false, AlphaScalePageTransformer(
        tv.twitch.android.shared.ui.cards.R.id.card))

      pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Each page change rebuilds the title, sublabel, tags and content description from the
        // stream at the new position.
        override fun onPageSelected(position: Int) {
          getBindingDataItem<FeaturedStreamsPagerRecyclerItem>()?.let {
            updateStreamTitle(it.adapter, it.dynamicContentAdapterEventDispatcher, position)
          }
        }
      })
    }

    /**
     * Updates the title label under the current highlighted pager item
     * @param pagerAdapter current stream pager adapter, with access to contents of pager
     * @param dynamicContentAdapterEventDispatcher for tag clicks
     * @param position pager page position
     */
    private fun updateStreamTitle(pagerAdapter: AutoPlayStreamPagerAdapter,
                                  dynamicContentAdapterEventDispatcher: EventDispatcher<DynamicContentAdapterEvent>,
                                  position: Int) {
      val stream = pagerAdapter.getStreamAtPosition(position)
      // Only ItemImpressionTrackingInfo carrying the CarouselPromo nav tag counts as promoted. Any
      // other tracking type gives null, which fails the comparison.
      val isPromoted = (stream.trackingInfo as? ItemImpressionTrackingInfo)?.navTag == Discover.CarouselPromo

      val streamModel = stream.item
      val label = SpannableStringBuilder()

      // With no guest star details or no guest list, the count falls back to 0.
      val guestCount = streamModel.guestStarDetailsModel?.guests?.size ?: 0

      val channelDisplayName = streamModel.streamModel.channelDisplayName
      val gameDisplayName = streamModel.streamModel.gameDisplayName

      appendWithSpan(streamModel.streamModel.channelDisplayName.toString(),
        label, StyleSpan(Typeface.BOLD))

      // The guest text is appended in bold after a space, but only when the util returns non-null
      // text for this count.
      StreamCardGuestStarUtil.getGuestCountText(context, guestCount)?.let {
        appendWithSpan(" $it", label, StyleSpan(Typeface.BOLD))
      }

      // The category is appended in the alternate text colour and is skipped entirely when the
      // game name is null.
      gameDisplayName?.let { game ->
        appendWithSpan(" $game", label, ForegroundColorSpan(ContextCompat.getColor(context, color.text_alt_2)))
      }
      // The local builder shadows the field, so this.label refers to the TextView.
      this.label.text = label
      this.sublabel.text = if (isPromoted) {
        context.getString(string.discover_promoted)
      } else {
        context.getString(string.discover_partner_spotlight)

      }
      // Every tag click pushes a TagClicked event carrying this stream's tracking info and the
      // Streams content type.
      tagsViewDelegate.bindTags(streamModel.streamModel.tags) { tag ->
        dynamicContentAdapterEventDispatcher.pushEvent(
          DynamicContentAdapterEvent.TagClicked(stream.trackingInfo, FilterableContentType.Streams, tag)
        )
      }

      // With one or more guests, the count both selects the plural form and fills a format
      // argument. Otherwise the plain streamer-and-category string is used. A null game becomes an
      // empty string in both branches.
      this.label.contentDescription = if (guestCount >= 1) {
        context.resources.getQuantityString(
          plurals.guest_star_host_with_guests_count_and_category_content_description,
          guestCount,
          channelDisplayName,
          guestCount,
          gameDisplayName.orEmpty()
        )
      } else {
        context.getString(
          string.discover_streamer_streaming_category_content_description,
          channelDisplayName,
          gameDisplayName.orEmpty()
        )
      }
    }
  }
}
