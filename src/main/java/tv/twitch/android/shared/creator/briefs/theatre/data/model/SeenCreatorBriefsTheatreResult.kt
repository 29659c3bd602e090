package tv.twitch.android.shared.creator.briefs.theatre.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief

/**
 * Result of viewing a creator's briefs in the theatre.
 * @param creatorId The creator id
 * @param lastSeenCreatorBrief The last seen CreatorBrief in the theatre by the user
 * @param hasViewedAllBriefs Indicates if the user has seen all the briefs
 */
@Parcelize
data class SeenCreatorBriefsTheatreResult(
    val creatorId: String,
    val lastSeenCreatorBrief: CreatorBrief,
    val newStartingBrief: CreatorBrief,
    val hasViewedAllBriefs: Boolean
) : Parcelable
