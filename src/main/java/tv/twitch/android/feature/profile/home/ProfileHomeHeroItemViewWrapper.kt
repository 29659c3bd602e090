/*
 * Holds the views of one profile home hero card and fills them from a ProfileHomeHeroViewModel.
 * bindModel writes all the text and the thumbnail, and sizes the text by whether the item is the
 * top element. hideForStream then hides the metadata, thumbnail and duration. setDurationText sets
 * the duration label and its background.
 */
package tv.twitch.android.feature.profile.home

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.feature.profile.R
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import tv.twitch.android.core.resources.R as CoreR

class ProfileHomeHeroItemViewWrapper(root: View) {

    private val context: Context = root.context
    private val thumbnail: AspectRatioMaintainingNetworkImageWidget = root.findViewById(R.id.thumbnail)
    private val duration: TextView = root.findViewById(R.id.duration_text)
    private val descriptorText: TextView = root.findViewById(R.id.descriptor_text)
    private val title: TextView = root.findViewById(R.id.title)
    private val gameName: TextView = root.findViewById(R.id.game_name)
    private val metadata: TextView = root.findViewById(R.id.metadata)

    fun bindModel(model: ProfileHomeHeroViewModel) {
        // These three views are made visible again first, because an earlier hideForStream call on
        // a reused view would otherwise leave them gone.
        metadata.visibility = View.VISIBLE
        thumbnail.visibility = View.VISIBLE
        duration.visibility = View.VISIBLE

        thumbnail.setImageURL(model.thumbnailUrl)

        descriptorText.text = model.descriptorText
        title.text = model.titleText
        metadata.text = model.metadataText
        gameName.text = model.gameName
        // A null or empty game name hides that label instead of showing a blank line.
        gameName.visibilityForBoolean(!model.gameName.isNullOrEmpty())

        // the top element gets larger text
        if (model.isTopElement) {
            // Sizes are read as pixel dimensions and applied in pixels, so the dimen values are
            // used without rescaling.
            descriptorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(CoreR.dimen.font_title).toFloat())
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(CoreR.dimen.font_large).toFloat())
        } else {
            descriptorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(CoreR.dimen.font_small_new).toFloat())
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(CoreR.dimen.font_title).toFloat())
        }
    }

    fun getThumbnail(): AspectRatioMaintainingNetworkImageWidget = thumbnail

    fun hideForStream() {
        metadata.visibility = View.GONE
        thumbnail.visibility = View.GONE
        duration.visibility = View.GONE
    }

    /**
     * The background is resolved from a drawable resource id using the wrapper's context.
     */
    fun setDurationText(
        durationText: String,
        @DrawableRes backgroundRes: Int
    ) {
        duration.text = durationText
        duration.background = ContextCompat.getDrawable(context, backgroundRes)
    }
}
