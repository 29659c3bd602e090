/*
 * Answers stories feature questions from binary and multi-group experiments in the concrete
 * ExperimentHelperImpl, plus the IP-derived country for the main gate. Boolean switches map an on
 * group to true. The variant getters compare the returned group string with each enum's key and
 * fall back to CONTROL for any unrecognized group. Every call reads experiment state again, so
 * nothing is cached in this class. storiesClipPMZEnabled shares STORIES_VIDEO_PMZ with
 * storiesVideoPMZEnabled, and two methods read STORIES_REMOVE_CARD.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider

/**
 * Hosts stories feature logic in a central location. Clients of this class should call its methods to know whether
 * or not they should execute specific feature code, rather than querying the experiments themselves.
 */
class StoriesExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl,
    private val fusedLocaleProvider: FusedLocaleProvider
) : StoriesExperiment {

    /**
     * Stories need both the CREATOR_STORIES on group and an IP country that is not in
     * storiesDisabledCountriesList. For example, a user in the on group whose IP country is in
     * that list gets false.
     */
    override fun storiesEnabled(): Boolean {
        val countryCodeFromIp = fusedLocaleProvider.countryCodeFromIp
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_STORIES) &&
            !experimentHelper.storiesDisabledCountriesList.contains(countryCodeFromIp)
    }

    override fun storiesBackgroundPickerExperimentEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_BACKGROUND_PICKER)

    override fun storiesMentionsEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_STORIES_MENTIONS)

    override fun storiesOverrideGroup(): StoriesExperiment.CreatorBriefsEligibilityOverrideVariant =
        toEligibilityOverrideVariant(
            experimentHelper.getGroupForExperiment(Experiment.CREATOR_STORIES_ELIGIBILITY_OVERRIDE)
        )

    override fun storiesAvatarEnabled(): Boolean = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_STORIES_AVATAR)

    override fun storiesInteractivePhotoEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_INTERACTIVE_PHOTO)

    override fun storiesCreateVideoEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_CREATE_VIDEO)

    /**
     * Clip PMZ has no experiment of its own and follows the video PMZ experiment, so both switch
     * together.
     */
    override fun storiesClipPMZEnabled(): Boolean = storiesVideoPMZEnabled()

    override fun storiesEditedClipsEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_EDITED_CLIPS)

    override fun storiesTheatreFragmentTransactionEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_THEATRE_TRANSACTION)

    override fun storiesFollowButtonEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_STORIES_FOLLOW_BUTTON)

    /**
     * Example: a group equal to LARGER.key yields LARGER, and an unknown string yields CONTROL,
     * the same as the control group.
     */
    override fun storiesRemoveCardActiveVariant(): StoriesExperiment.StoriesShelfAvatarVariants =
        when (experimentHelper.getGroupForExperiment(Experiment.STORIES_REMOVE_CARD)) {
            StoriesExperiment.StoriesShelfAvatarVariants.CONTROL.key -> StoriesExperiment.StoriesShelfAvatarVariants.CONTROL
            StoriesExperiment.StoriesShelfAvatarVariants.LARGER.key -> StoriesExperiment.StoriesShelfAvatarVariants.LARGER
            StoriesExperiment.StoriesShelfAvatarVariants.EXTRA_LARGE.key -> StoriesExperiment.StoriesShelfAvatarVariants.EXTRA_LARGE
            else -> StoriesExperiment.StoriesShelfAvatarVariants.CONTROL
        }

    /**
     * Reads the same STORIES_REMOVE_CARD group as storiesRemoveCardActiveVariant. Removal is on
     * for LARGER and EXTRA_LARGE and off for CONTROL or any unknown group, so it is true exactly
     * when that method would return a non-CONTROL variant for the same group.
     */
    override fun storiesRemoveCardEnabled(): Boolean =
        when (experimentHelper.getGroupForExperiment(Experiment.STORIES_REMOVE_CARD)) {
            StoriesExperiment.StoriesShelfAvatarVariants.LARGER.key -> true
            StoriesExperiment.StoriesShelfAvatarVariants.EXTRA_LARGE.key -> true
            else -> false
        }

    override fun storiesReactionNamesEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_STORIES_REACTION_NAMES)

    override fun storiesVideoPMZEnabled(): Boolean = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.STORIES_VIDEO_PMZ)

    override fun storiesViewerReactionCountEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.STORIES_VIEWER_REACTION_COUNT)

    /**
     * Only the CONTROL and DEFAULT keys are recognized; anything else falls back to CONTROL.
     */
    override fun storiesCustomExpirationVariant(): StoriesExperiment.StoriesExpirationVariants =
        when (experimentHelper.getGroupForExperiment(Experiment.STORIES_CUSTOM_EXPIRATION)) {
            StoriesExperiment.StoriesExpirationVariants.CONTROL.key -> StoriesExperiment.StoriesExpirationVariants.CONTROL
            StoriesExperiment.StoriesExpirationVariants.DEFAULT.key -> StoriesExperiment.StoriesExpirationVariants.DEFAULT
            else -> StoriesExperiment.StoriesExpirationVariants.CONTROL
        }

    override fun storiesReshareEnabled(): Boolean = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.STORIES_RESHARE)

    override fun storiesOneTapReactionsEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.STORIES_ONE_TAP_REACTIONS)

    /**
     * Used by storiesOverrideGroup to turn a raw group key into one of five override variants by
     * matching each variant's key. Unrecognized keys map to CONTROL, so the caller always gets a
     * defined variant.
     */
    private fun toEligibilityOverrideVariant(key: String): StoriesExperiment.CreatorBriefsEligibilityOverrideVariant =
        when (key) {
            StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CONTROL.key -> StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CONTROL
            StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.NOT_ELIGIBLE.key -> StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.NOT_ELIGIBLE
            StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CAN_VIEW.key -> StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CAN_VIEW
            StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CAN_CREATE.key -> StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CAN_CREATE
            StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CAN_CREATE_WITH_SUBS.key -> StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CAN_CREATE_WITH_SUBS
            else -> StoriesExperiment.CreatorBriefsEligibilityOverrideVariant.CONTROL
        }
}
