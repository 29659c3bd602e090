/*
 * Decides which callout, if any, is active and builds its model. The only callout is the briefs
 * one. It is offered when briefsEligibilityProvider says the user can create briefs and its id has
 * not been marked seen in CreatorCalloutPreferences; otherwise an empty Optional is returned. The
 * presenter marks the id seen on dismiss or CTA, which turns this check off from then on.
 */
package tv.twitch.android.shared.creator.callout

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.patterns.Callout
import tv.twitch.android.core.ui.kit.primitives.PillType
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

class CreatorCalloutProvider @Inject constructor(
    private val calloutPreferences: CreatorCalloutPreferences,
    private val briefsEligibilityProvider: CreatorBriefsEligibilityProvider,
) {

    companion object {
        /**
         * This id is also the preferences key for the seen flag and the panel value sent to
         * analytics.
         */
        private const val CREATOR_BRIEFS_CALLOUT_ID = "check_stories"
    }

    /**
     * Both checks run when this method is called, not on subscribe, because Single.just wraps a
     * value that has already been computed.
     */
    fun observeActiveCallout(): Single<Optional<CreatorCalloutModel>> {
        return (if (shouldShowBriefsCallout()) createBriefsCallout() else null).toOptionalSingle()
    }

    private fun shouldShowBriefsCallout(): Boolean {
        return briefsEligibilityProvider.canCreateBriefs()
                && !calloutPreferences.hasSeenCallout(CREATOR_BRIEFS_CALLOUT_ID)
    }

    /**
     * Both actions carry the same id as the model, so tracking and the seen flag refer to one key.
     */
    private fun createBriefsCallout(): CreatorCalloutModel {
        return CreatorCalloutModel(
            calloutId = CREATOR_BRIEFS_CALLOUT_ID,
            titleLabel = R.string.creator_briefs_callout_title,
            bodyLabel = R.string.creator_briefs_callout_body,
            primaryCtaLabel = R.string.creator_briefs_callout_cta,
            pillType = PillType.NEW,
            pillLabel = R.string.creator_briefs_callout_pill_label,
            imageType = Callout.ImageType.IMAGE,
            imageDrawable = tv.twitch.android.shared.creator.callout.R.drawable.creator_briefs_callout_image,
            closeAction = CreatorCalloutAction.Dismiss(calloutId = CREATOR_BRIEFS_CALLOUT_ID),
            primaryCtaAction = CreatorCalloutAction.GoToDestination(
                calloutId = CREATOR_BRIEFS_CALLOUT_ID,
                destination = CreatorCalloutRoutingDestination.CreateBrief,
            ),
        )
    }

    private fun CreatorCalloutModel?.toOptionalSingle(): Single<Optional<CreatorCalloutModel>> {
        return Single.just(this.toOptional())
    }

}
