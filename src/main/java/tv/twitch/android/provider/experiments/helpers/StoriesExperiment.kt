/*
 * Defines the stories feature checks. Most methods return a boolean, and three return nested enums
 * for shelf avatar size, expiration and the eligibility override. Each nested enum holds a group
 * key string per value and a companion list of all keys in declaration order. That list can serve
 * as the full set of variants for its experiment.
 */
package tv.twitch.android.provider.experiments.helpers

interface StoriesExperiment {
    fun storiesAvatarEnabled(): Boolean
    fun storiesClipPMZEnabled(): Boolean
    fun storiesCreateVideoEnabled(): Boolean
    fun storiesEnabled(): Boolean
    fun storiesVideoPMZEnabled(): Boolean
    fun storiesCustomExpirationVariant(): StoriesExpirationVariants
    fun storiesOneTapReactionsEnabled(): Boolean
    fun storiesReshareEnabled(): Boolean
    fun storiesMentionsEnabled(): Boolean
    fun storiesReactionNamesEnabled(): Boolean
    fun storiesFollowButtonEnabled(): Boolean
    fun storiesTheatreFragmentTransactionEnabled(): Boolean
    fun storiesEditedClipsEnabled(): Boolean
    fun storiesBackgroundPickerExperimentEnabled(): Boolean
    fun storiesViewerReactionCountEnabled(): Boolean
    fun storiesInteractivePhotoEnabled(): Boolean
    fun storiesRemoveCardEnabled(): Boolean
    fun storiesRemoveCardActiveVariant(): StoriesShelfAvatarVariants
    fun storiesOverrideGroup(): CreatorBriefsEligibilityOverrideVariant

    enum class StoriesShelfAvatarVariants(val key: String) {
        CONTROL("control"),
        EXTRA_LARGE("active_enlarged_18.8"),
        LARGER("active_18.5"),
        /**
         * LARGER_72 has the key "unused", and that key still appears in the variants list.
         */
        LARGER_72("unused");

        companion object {
            val variants = StoriesShelfAvatarVariants.values().map { it.key }
        }
    }

    enum class StoriesExpirationVariants(val key: String) {
        CONTROL("control"),
        DEFAULT("active_20.1");

        companion object {
            val variants = StoriesExpirationVariants.values().map { it.key }
        }
    }

    enum class CreatorBriefsEligibilityOverrideVariant(val key: String) {
        CONTROL("control"),
        NOT_ELIGIBLE("not_eligible"),
        CAN_VIEW("can_view"),
        CAN_CREATE("can_create"),
        CAN_CREATE_WITH_SUBS("can_create_with_subs"),
        CAN_CREATE_VIDEO("can_create_video");

        companion object {
            /**
             * Unlike the sibling enums, this list comes from a function, so each call builds a new
             * list.
             */
            fun getVariants() = CreatorBriefsEligibilityOverrideVariant.values().map { it.key }
        }
    }
}
