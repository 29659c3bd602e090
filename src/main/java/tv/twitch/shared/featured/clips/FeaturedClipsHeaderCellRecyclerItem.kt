/*
 * Builds a header row for a featured-clips list that is tinted with a creator's colour and can
 * show an emote. The item carries an optional event dispatcher, the colour and an optional emote
 * URL. Its generator passes the colour and URL straight into each view holder it creates. The
 * holder applies these once in init: it tints one layer of the background, picks whichever grey
 * reads better against that colour for the title, and shows either a default icon or two copies of
 * the emote. The Show All button looks up the currently bound item when tapped and pushes
 * ShowAllClicked through that item's dispatcher.
 */
package tv.twitch.shared.featured.clips

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.shared.featured.clips.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.overrideColor
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

/**
 * equals, hashCode and toString are written by hand over all three constructor values, so two
 * items with the same dispatcher, colour and URL compare equal.
 */
class FeaturedClipsHeaderCellRecyclerItem(
  private val eventDispatcher: EventDispatcher<FeaturedClipsHeaderCellEvent>?,
  private val creatorColor: Int,
  private val creatorEmoteUrl: String?
) : RecyclerAdapterItem {

  override fun getViewHolderResId(): Int {
    return R.layout.featured_clips_channel_home_header_cell_layout
  }

  /**
   * The holder is given this item's colour and URL at creation time. Binding a different item
   * later does not re-run the tinting or emote setup.
   */
  override fun newViewHolderGenerator(): ViewHolderGenerator {
    return ViewHolderGenerator { view ->
      FeaturedClipsHeaderCellViewHolder(
        view,
        creatorColor,
        creatorEmoteUrl
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeaturedClipsHeaderCellRecyclerItem) return false
    // The dispatcher is compared with its own equals, so different dispatcher instances usually
    // make the items unequal even when colour and URL match.
    return if (eventDispatcher != other.eventDispatcher) {
      false
    } else if (creatorColor != other.creatorColor) {
      false
    } else if (creatorEmoteUrl != other.creatorEmoteUrl) {
      false
    } else {
      true
    }
  }

  override fun toString(): String = buildString {
    append("FeaturedClipsHeaderCellRecyclerItem")
    append("(eventDispatcher=")
    append(eventDispatcher)
    append(", creatorColor=")
    append(creatorColor)
    append(", creatorEmoteUrl=")
    append(creatorEmoteUrl)
    append(")")
  }

  override fun hashCode(): Int {
    // For example, a null dispatcher, colour 5 and null URL give (0 * 31 + 5) * 31 + 0 = 155.
    var result = eventDispatcher?.hashCode() ?: 0
    result = result * 31 + creatorColor
    result = result * 31 + (creatorEmoteUrl?.hashCode() ?: 0)
    return result
  }

  /**
   * This is the only event the header emits.
   */
  sealed class FeaturedClipsHeaderCellEvent {
    object ShowAllClicked : FeaturedClipsHeaderCellEvent()
  }

  class FeaturedClipsHeaderCellViewHolder(
    private val view: View,
    creatorColor: Int,
    creatorEmoteUrl: String?
  ) : AbstractTwitchRecyclerViewHolder(view) {
    private val titleText: TextView = view.findViewById(R.id.fc_header_cell_title)
    private val showAllBtn: Button = view.findViewById(R.id.show_all_button)

    private val headerCellIcon: View = view.findViewById(R.id.fc_header_cell_icon_default)
    private val headerCellEmoteIcon1: NetworkImageWidget = view.findViewById(R.id.fc_header_cell_icon_emote_1)
    private val headerCellEmoteIcon2: NetworkImageWidget = view.findViewById(R.id.fc_header_cell_icon_emote_2)

    init {
      showAllBtn.setOnClickListener {
        // The item is resolved at click time rather than captured. If nothing is bound the tap is
        // ignored, and a null dispatcher also drops the event.
        val item = getBindingDataItem(FeaturedClipsHeaderCellRecyclerItem::class.java) ?: return@setOnClickListener
        val dispatcher = item.eventDispatcher
        dispatcher?.pushEvent(FeaturedClipsHeaderCellEvent.ShowAllClicked)
      }

      // The background is tinted before the text colour is chosen. Both use the same creatorColor,
      // so the title contrast matches the layer being tinted.
      updateBackgroundColor(creatorColor)
      updateTextColor(creatorColor)
      bindCreatorEmote(creatorEmoteUrl)
    }

    private fun bindCreatorEmote(creatorEmoteUrl: String?) {
      // Only null selects the default icon. An empty URL is non-null, so it still hides the icon
      // and is handed to both emote widgets.
      if (creatorEmoteUrl == null) {
        headerCellIcon.visibility = View.VISIBLE
        headerCellEmoteIcon1.visibility = View.GONE
        headerCellEmoteIcon2.visibility = View.GONE
      } else {
        headerCellIcon.visibility = View.GONE

        headerCellEmoteIcon1.setImageURL(creatorEmoteUrl)
        headerCellEmoteIcon1.visibility = View.VISIBLE

        headerCellEmoteIcon2.setImageURL(creatorEmoteUrl)
        headerCellEmoteIcon2.visibility = View.VISIBLE
      }
    }

    /**
     * Returns the first grey only if its contrast ratio against the background is strictly higher,
     * so a tie picks the second. ColorUtils.calculateContrast throws IllegalArgumentException for
     * a translucent background, so the creator colour must be fully opaque.
     */
    private fun pickTextColorForBestContrast(background: Int, context: Context): Int {
      val toRet: Int
      val dGrey = ContextCompat.getColor(context, UiKitR.color.hinted_grey_14)
      val lGrey = ContextCompat.getColor(context, UiKitR.color.hinted_grey_1)
      toRet = if (ColorUtils.calculateContrast(dGrey, background) > ColorUtils.calculateContrast(lGrey, background)) {
        dGrey
      } else {
        lGrey
      }
      return toRet
    }

    private fun updateBackgroundColor(color: Int) {
      // mutate() gives this layer its own drawable state, so the tint does not spread to other
      // views that share the inflated background. If the background is not a LayerDrawable, or the
      // layer ID is missing, the colour is silently not applied.
      val mutated = (view.background as? LayerDrawable)?.findDrawableByLayerId(R.id.fc_channel_home_header_cell_color_layer)?.mutate()
      if (mutated != null) {
        overrideColor(mutated, color)
      }
    }

    private fun updateTextColor(color: Int) {
      val context = titleText.context
      val textColor = pickTextColorForBestContrast(color, context)
      titleText.setTextColor(textColor)
    }
  }
}
