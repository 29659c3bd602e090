/*
 * Parcelable social link holding an id, text, URL and link type.
 */
package tv.twitch.android.models.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialMediaLink(val id: String, val text: String, val url: String, val type: SocialMediaLinkType) : Parcelable
