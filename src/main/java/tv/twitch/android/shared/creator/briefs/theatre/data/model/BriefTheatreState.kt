/*
 * Snapshot of which creator and brief the theatre shows; both are null when nothing is active.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data.model

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel

data class BriefTheatreState(
    val activeCreator: CreatorBriefCreatorInfoModel? = null,
    val activeBrief: CreatorBrief? = null
)
