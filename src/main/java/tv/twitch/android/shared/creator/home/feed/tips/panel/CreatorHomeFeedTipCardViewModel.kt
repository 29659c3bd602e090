/*
 * Display data for one tip card: its title, styled body, optional image, which tap targets are
 * enabled, and an optional button label.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import android.graphics.drawable.Drawable
import android.text.Spannable

data class CreatorHomeFeedTipCardViewModel(
    val title: String,
    val body: Spannable,
    val image: Drawable?,
    val imageCtaEnabled: Boolean,
    val ctaButtonEnabled: Boolean,
    val ctaButtonLabel: String? = null
)
