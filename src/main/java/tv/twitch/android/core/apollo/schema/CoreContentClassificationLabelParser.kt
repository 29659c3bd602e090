/*
 * Converts GraphQL content-classification fragments into app models: content-gate and sign-post
 * policy properties, and single content labels. Both property parsers translate only the gate or
 * sign-post enum and pass the fragment's label list through as it is. Label parsing copies the
 * label fields and derives a lock state, using the injected date util for the lock expiry. The
 * enum mappings are `when` expressions that must be exhaustive, so a new schema constant will not
 * compile until it is mapped here.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock
import tv.twitch.android.models.contentclassification.ContentGate
import tv.twitch.android.models.contentclassification.ContentGateProperties
import tv.twitch.android.models.contentclassification.SignPost
import tv.twitch.android.models.contentclassification.SignPostProperties
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.type.ContentClassificationLabelContentGateType
import tv.twitch.gql.type.ContentClassificationLabelSignPostType

class CoreContentClassificationLabelParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
){
    /**
     * The gate type goes through parseContentGate, so an unrecognised wire value becomes
     * ContentGate.Unknown instead of failing.
     */
    fun parseContentGateProperties(contentGateProperties: ContentClassificationLabelPolicyPropertiesFragment.ContentGateProperties): ContentGateProperties {
        return ContentGateProperties(
            parseContentGate(contentGateProperties.contentGate),
            contentGateProperties.contentClassificationLabels
        )
    }

    fun parseSignPostProperties(signPostProperties: ContentClassificationLabelPolicyPropertiesFragment.SignPostProperties): SignPostProperties {
        return SignPostProperties(
            parseSignPostType(signPostProperties.signPost),
            signPostProperties.contentClassificationLabels
        )
    }

    /**
     * The model's localizedDescription comes from the fragment's plain description field, and all
     * other fields map by matching name.
     */
    fun parseContentLabel(contentClassificationLabel: ContentClassificationLabelFragment): ContentLabel {
        return ContentLabel(
            id = contentClassificationLabel.id,
            localizedName = contentClassificationLabel.localizedName,
            localizedDescription = contentClassificationLabel.description,
            isEnabled = contentClassificationLabel.isEnabled,
            isSelectable = contentClassificationLabel.isSelectable,
            lock = if (contentClassificationLabel.isLocked && contentClassificationLabel.lockedUntil != null) {
                // This branch runs only when isLocked is true and lockedUntil is non-null. A label
                // with isLocked true but no lockedUntil falls through to NotLocked, so every lock
                // in the model carries an expiry date.
                ContentLabelLock.TimeLocked(coreDateUtil.parseStandardizeDate(contentClassificationLabel.lockedUntil))
            } else {
                ContentLabelLock.NotLocked
            }
        )
    }

    /**
     * Gate types map one to one, and each constant of the schema enum has its own branch.
     */
    private fun parseContentGate(type: ContentClassificationLabelContentGateType): ContentGate {
        return when (type) {
            ContentClassificationLabelContentGateType.CONTENT_GATE_TYPE_AGE_AND_REGION -> ContentGate.AgeAndRegion
            ContentClassificationLabelContentGateType.CONTENT_GATE_TYPE_REGION -> ContentGate.Region
            ContentClassificationLabelContentGateType.CONTENT_GATE_NOT_REQUIRED -> ContentGate.NotRequired
            // UNKNOWN__ is the Apollo-generated fallback for server values this client's schema
            // does not know. It maps to Unknown rather than throwing.
            ContentClassificationLabelContentGateType.UNKNOWN__ -> {
                ContentGate.Unknown
            }
        }
    }

    /**
     * This works like parseContentGate: each sign-post constant maps one to one, and UNKNOWN__
     * maps to SignPost.Unknown.
     */
    private fun parseSignPostType(type: ContentClassificationLabelSignPostType): SignPost {
        return when (type) {
            ContentClassificationLabelSignPostType.SIGN_POST_TYPE_MATURE -> SignPost.Mature
            ContentClassificationLabelSignPostType.SIGN_POST_NOT_REQUIRED -> SignPost.NotRequired
            ContentClassificationLabelSignPostType.UNKNOWN__ -> {
                SignPost.Unknown
            }
        }
    }
}
