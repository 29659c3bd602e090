/*
 * Pairs a mentioned creator's info with the point where the mention was touched.
 */
package tv.twitch.android.feature.stories.theatre.mentions

import android.graphics.PointF

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel

data class SelectedMentionData(
  val userInfo: CreatorBriefCreatorInfoModel,
  val touchPoint: PointF,
)
