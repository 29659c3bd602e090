/*
 * Shows one social media link as a row with an icon and text. The public constructor inflates the
 * row layout for a parent group, and bind fills it from a SocialMediaLink and forwards taps to a
 * caller-supplied listener with that same link.
 */
package tv.twitch.android.feature.profile.profilecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.profile.R
import tv.twitch.android.models.profile.SocialMediaLink
import tv.twitch.android.shared.socialmedia.pub.getDrawableRes

class SocialMediaLinkViewDelegate private constructor(
    context: Context,
    view: View
) : BaseViewDelegate(context, view) {

    /**
     * The group only supplies layout parameters; attachToRoot is false, so the caller must add
     * contentView itself.
     */
    constructor(context: Context, group: ViewGroup) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.social_media_link_item, group, false)
    )

    private val image: ImageView = view.findViewById(R.id.image)
    private val text: TextView = view.findViewById(R.id.text)

    /**
     * Setting the click listener again replaces the old one, so a reused row reports only the link
     * from its latest bind.
     */
    fun bind(link: SocialMediaLink, listener: (SocialMediaLink) -> Unit) {
        image.setImageDrawable(ContextCompat.getDrawable(context, link.type.getDrawableRes()))
        text.text = link.text
        contentView.setOnClickListener { listener(link) }
    }
}
