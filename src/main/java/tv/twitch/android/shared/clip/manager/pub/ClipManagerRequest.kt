/*
 * Parcelable clip manager requests; the only kind declared deletes one clip by slug.
 */
package tv.twitch.android.shared.clip.manager.pub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ClipManagerRequest : Parcelable {

    @Parcelize
    data class DeleteClip(val slugId: String) : ClipManagerRequest()

    companion object
}
