/*
 * Binds one search suggestion row from a SuggestedContentRecyclerModel, and the model's subtype
 * decides how the start image, title, badges and end area look. bind is the only public entry
 * point. It runs the private configure steps for the image, the title, the click listeners and the
 * end area, in that order. Each step first resets what an earlier bind may have changed, such as
 * tint, text color, accessibility text and badge visibility, because the same views are reused for
 * different models.
 */
package tv.twitch.android.search.ui.suggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.search.R
import tv.twitch.android.search.suggestion.SuggestedContentRecyclerModel
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

/**
 * Holds only references to the inflated child views and keeps no per-model state, so what is shown
 * always comes from the latest bind call.
 */
class SearchSuggestionItemViewDelegate(context: Context, root: View) :
    BaseViewDelegate(context, root) {

    /**
     * Inflates the row with attachToRoot false, so the caller must add contentView to a parent
     * itself; with the default null container the root gets no parent-derived layout params.
     */
    constructor(context: Context, container: ViewGroup? = null) : this(
        context,
        root = LayoutInflater.from(context)
            .inflate(R.layout.search_suggestion_item_view, container, false)
    )

    private val startImage: NetworkImageWidget = root.findViewById(R.id.start_image_view)
    private val title: TextView = root.findViewById(R.id.middle_text_view)
    /**
     * touchRegion and endViewGroup get separate listeners, so tapping the end area can do
     * something different from tapping the row.
     */
    private val touchRegion: ViewGroup = root.findViewById(R.id.touch_region_view)
    private val endViewGroup: ViewGroup = root.findViewById(R.id.end_viewgroup)
    private val endImage: ImageView = root.findViewById(R.id.end_image_view)
    private val endTextView: TextView = root.findViewById(R.id.end_text_view)
    /**
     * Both badge ids come from the shared cards module; configureTitle hides both on every bind
     * and only a Channel model can show them again.
     */
    private val verifiedPartnerView: ImageView =
        root.findViewById(tv.twitch.android.shared.ui.cards.R.id.verified_partner_view)
    private val participatingDjView: ImageView =
        root.findViewById(tv.twitch.android.shared.ui.cards.R.id.participating_dj_view)

    /**
     * Only Channel and PastQuery ever show the end area; every other subtype hides the whole group
     * regardless of its children.
     */
    private fun configureEndViewGroup(model: SuggestedContentRecyclerModel) {
        when (model) {
            is SuggestedContentRecyclerModel.Channel -> {
                val isLive = model.content.isCurrentlyLive
                // A Channel never uses the end image, so it is hidden here in case the view last
                // showed a PastQuery.
                endImage.visibility = View.GONE

                // The badge text is set even when the channel is offline; whether it shows depends
                // only on isLive, which drives both the text and its group.
                endTextView.text = context.getString(model.streamBadgeTextResId)
                endTextView.visibilityForBoolean(isLive)
                endViewGroup.visibilityForBoolean(isLive)
            }

            is SuggestedContentRecyclerModel.Category,
            is SuggestedContentRecyclerModel.Query,
            is SuggestedContentRecyclerModel.DirectToChannel -> endViewGroup.visibility = View.GONE

            is SuggestedContentRecyclerModel.PastQuery -> {
                // PastQuery shows the end image alone, with the text hidden, so the end area acts
                // as a clear button whose listener comes from bind.
                endViewGroup.visibility = View.VISIBLE
                endImage.visibility = View.VISIBLE
                endTextView.visibility = View.GONE
                // Formats clear_recent_search_talkback with the query, so a screen reader names
                // the search that this end button belongs to.
                endImage.contentDescription =
                    context.getString(
                        StringsR.string.clear_recent_search_talkback,
                        model.content.query
                    )
            }
        }
    }

    private fun configureStartImage(model: SuggestedContentRecyclerModel) {
        startImage.run {
            // Sets a zero color filter so a tint left by a Query or PastQuery bind does not carry
            // over to Category or Channel, which load network images and set no filter of their
            // own.
            setColorFilter(0)
            when (model) {
                is SuggestedContentRecyclerModel.Category -> {
                    // Visibility is set in every branch because a recycled view may still be GONE
                    // from a DirectToChannel bind.
                    visibility = View.VISIBLE
                    setPlaceholderResId(ResourcesR.drawable.ic_game_placeholder)
                    setFallbackId(ResourcesR.drawable.ic_game_placeholder)
                    setImageDisplayMode(GlideHelper.DisplayMode.ROUNDED_CORNERS)
                    setImageURL(model.content.boxArtUrl)
                }

                is SuggestedContentRecyclerModel.Channel -> {
                    visibility = View.VISIBLE
                    setPlaceholderResId(ResourcesR.drawable.user_placeholder_circular)
                    setFallbackId(R.drawable.ic_round_channel_fallback_thumbnail)
                    // Channel logos are circle-cropped, and a failed load falls back to a drawable
                    // that differs from the placeholder, while Category uses the same game
                    // placeholder for both.
                    setImageDisplayMode(GlideHelper.DisplayMode.CIRCLE_CROP)
                    setImageURL(model.content.channel.logo)
                }

                is SuggestedContentRecyclerModel.Query -> {
                    visibility = View.VISIBLE
                    setColorFilter(
                        ContextCompat.getColor(
                            startImage.context,
                            ResourcesR.color.text_alt_2
                        )
                    )
                    // Query and PastQuery show a local, tinted icon instead of loading a URL.
                    setImageResource(ResourcesR.drawable.ic_search)
                }

                is SuggestedContentRecyclerModel.PastQuery -> {
                    visibility = View.VISIBLE
                    setColorFilter(
                        ContextCompat.getColor(
                            startImage.context,
                            ResourcesR.color.text_base
                        )
                    )
                    setImageResource(R.drawable.ic_search_history)
                }

                is SuggestedContentRecyclerModel.DirectToChannel -> {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun configureTitle(model: SuggestedContentRecyclerModel) {
        // The badges, text color and content description are reset first, so each branch only sets
        // what differs from this default.
        verifiedPartnerView.visibility = View.GONE
        participatingDjView.visibility = View.GONE
        title.run {
            setTextColor(ContextCompat.getColor(title.context, ResourcesR.color.text_base))
            contentDescription = null
            when (model) {
                is SuggestedContentRecyclerModel.Category -> {
                    title.text = model.displayText
                }

                is SuggestedContentRecyclerModel.Channel -> {
                    title.text = model.displayText
                    verifiedPartnerView.visibility =
                        if (model.content.channel.isPartner) View.VISIBLE else View.GONE
                    participatingDjView.visibility =
                        if (model.content.channel.isParticipatingDJ) View.VISIBLE else View.GONE
                }

                is SuggestedContentRecyclerModel.Query -> {
                    title.text = model.displayText
                    // The accessibility text wraps the title that was just shown in
                    // search_suggestion_talkback.
                    title.contentDescription = title.context.getString(
                        StringsR.string.search_suggestion_talkback,
                        title.text
                    )
                }

                is SuggestedContentRecyclerModel.PastQuery -> {
                    // PastQuery replaces the default text_base color with text_link and shows the
                    // raw query rather than a displayText.
                    title.setTextColor(
                        ContextCompat.getColor(
                            title.context,
                            ResourcesR.color.text_link
                        )
                    )
                    title.text = model.content.query
                    title.contentDescription = title.context.getString(
                        StringsR.string.search_suggestion_talkback,
                        title.text
                    )
                }

                is SuggestedContentRecyclerModel.DirectToChannel -> {
                    // DirectToChannel builds its title from a format string with channelName, with
                    // no badges and no custom description.
                    title.text = title.context.getString(
                        StringsR.string.direct_to_channel_search,
                        model.content.channelName
                    )
                }
            }
        }
    }

    /**
     * A null listener replaces any listener left by an earlier bind of the same view.
     */
    private fun configureTouchRegion(
        touchRegionClickListener: View.OnClickListener?,
        endViewClickListener: View.OnClickListener?
    ) {
        touchRegion.setOnClickListener(touchRegionClickListener)
        endViewGroup.setOnClickListener(endViewClickListener)
    }

    /**
     * Both listeners default to null, so callers that pass neither leave the row and the end area
     * without click handlers.
     */
    fun bind(
        model: SuggestedContentRecyclerModel,
        touchRegionClickListener: View.OnClickListener? = null,
        endViewClickListener: View.OnClickListener? = null
    ) {
        configureStartImage(model = model)
        configureTitle(model = model)
        configureTouchRegion(
            touchRegionClickListener = touchRegionClickListener,
            endViewClickListener = endViewClickListener
        )
        configureEndViewGroup(model = model)
    }
}
