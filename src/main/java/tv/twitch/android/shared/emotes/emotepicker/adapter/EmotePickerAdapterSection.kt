/*
 * Renders the header row for one emote set, choosing its content by the header model's kind. The
 * profile image and divider visibility always come from model flags. String-resource headers show
 * a fixed title and hide the sub text. Named headers show a formatted name and a circular profile
 * image, and may add a follower notice built from that name. The section also exposes the header's
 * picker section and whether the header is named.
 */
package tv.twitch.android.shared.emotes.emotepicker.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.emotes.R
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteHeaderUiModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmotePickerSection
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class EmotePickerAdapterSection(
    private val context: Context,
    private val emoteHeader: EmoteHeaderUiModel,
) : RecyclerAdapterSection() {

    /**
     * Holds the four header views, looked up once per inflated layout.
     */
    private class EmotePickerHeaderViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {

        val profileImage: NetworkImageWidget = root.findViewById(R.id.profile_image)
        val title: TextView = root.findViewById(R.id.emote_section_title)
        val border: View = root.findViewById(R.id.emote_header_divider)
        val subText: TextView = root.findViewById(R.id.emote_section_sub_text)
    }

    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? EmotePickerHeaderViewHolder)?.let {
            // Both flags are applied before the kind-specific branch, whatever the header type.
            it.profileImage.visibility = if (emoteHeader.isProfileUrlVisible) View.VISIBLE else View.GONE
            it.border.visibility = if (emoteHeader.isTopBorderVisible) View.VISIBLE else View.GONE

            val currentHeader = emoteHeader
            // Header kinds not listed fall to the empty branch, which leaves the title and sub
            // text as an earlier bind set them.
            when (currentHeader) {
                is EmoteHeaderUiModel.EmoteHeaderStringResUiModel -> {
                    it.title.text = context.getText(currentHeader.title)
                    // Hidden explicitly because a recycled holder may have shown a follower notice
                    // for another section.
                    it.subText.visibility = View.GONE
                }

                is EmoteHeaderUiModel.EmoteHeaderNamedUiModel -> {
                    // Display name and login name are combined by DisplayNameFormatter using the
                    // context.
                    it.title.text = DisplayNameFormatter.internationalizedDisplayName(
                        context,
                        currentHeader.displayName,
                        currentHeader.loginName,
                    )
                    it.profileImage.setImageDisplayMode(GlideHelper.DisplayMode.CIRCLE_CROP)
                    it.profileImage.setImageURL(currentHeader.profileUrl)
                    if (currentHeader.isFollowerEmoteNoticeVisible) {
                        // The notice reuses the title text already set above, so it must follow
                        // that assignment; the formatted name is inserted into the follower-emotes
                        // string.
                        it.subText.text = context.getString(
                            string.emote_picker_follower_emotes_info,
                            it.title.text,
                        )
                        it.subText.visibility = View.VISIBLE
                    } else {
                        it.subText.visibility = View.GONE
                    }
                }

                else -> {
                }
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.emote_picker_section_header
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { EmotePickerHeaderViewHolder(it) }

    /**
     * Returns the picker section stored on the header model.
     */
    fun getEmotePickerSection(): EmotePickerSection {
        return emoteHeader.emotePickerSection
    }

    /**
     * True only for named headers; string-resource headers return false.
     */
    fun isNamedEmoteHeader(): Boolean {
        return emoteHeader is EmoteHeaderUiModel.EmoteHeaderNamedUiModel
    }
}
