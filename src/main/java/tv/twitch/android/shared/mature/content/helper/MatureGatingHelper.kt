package tv.twitch.android.shared.mature.content.helper

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.contentclassification.ContentClassification
import tv.twitch.android.shared.mature.content.preferences.MatureContentPreferences

/**
 * Decides whether mature content is held behind the stop sign: an age gate always is, sign-posted
 * labels only until the user has acknowledged each of them.
 */
class MatureGatingHelper @Inject constructor(
    context: Context,
    twitchAccountManager: TwitchAccountManager
) {
    private val matureContentPreferences = MatureContentPreferences(context, twitchAccountManager)

    fun willShowMatureWarning(isAgeGate: Boolean, contentClassificationLabelIds: List<String>): Boolean {
        return isAgeGate || contentClassificationLabelIds.any { !matureContentPreferences.isMatureContentAcknowledged(it) }
    }

    fun acknowledgeContentLabels(contentLabelIds: List<String>) {
        contentLabelIds.forEach { matureContentPreferences.saveMatureContentAcknowledged(it) }
    }

    /**
     * Gated when the content would show the stop sign (sign-posted or age-gated) and the warning
     * is still due; otherwise, and for content without a classification, not gated.
     */
    fun createMatureGatingModel(contentClassification: ContentClassification?): MatureGatingModel {
        val gated = contentClassification != null &&
            (contentClassification.isContentSignPosted() || contentClassification.isContentAgeGated()) &&
            willShowMatureWarning(contentClassification.isContentAgeGated(), contentClassification.contentLabelIdsToSignPost)
        return if (gated) MatureGatingModel.StreamGated(contentClassification) else MatureGatingModel.NotGated(contentClassification)
    }

    /**
     * No preroll while the stream is held behind the stop sign; before any gating is known the
     * request may go ahead.
     */
    fun shouldRequestPreroll(matureGatingModel: MatureGatingModel?): Boolean {
        return matureGatingModel !is MatureGatingModel.StreamGated
    }
}
