/*
 * Parcelable instruction for a link editor: either edit the given social media link or add a new
 * one.
 */
package tv.twitch.android.settings.editprofile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.profile.SocialMediaLink

sealed class EditLinkRequest : Parcelable {
    @Parcelize
    data class EditExistingLinkRequest(
        val socialLink: SocialMediaLink
    ) : EditLinkRequest()

    @Parcelize
    object AddNewLinkRequest : EditLinkRequest()
}
