/*
 * Parcelable story permissions holding one reshare level, which defaults to NONE.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StoryPermissions(
    private val resharePermissions: ResharePermissions = ResharePermissions.NONE
) : Parcelable {

    enum class ResharePermissions {
        NONE,
        BASIC,
        EDIT
    }

    /**
     * True for BASIC and EDIT, since only NONE blocks resharing.
     */
    fun canReshare(): Boolean {
        return resharePermissions != ResharePermissions.NONE
    }
}
