/*
 * Renders a one-line summary of a story's views, reactions and possibly reshares into the banner's
 * info text. render abbreviates each count, picks a plural form from the raw count, then fills one
 * of two format strings chosen by state.shouldShowReshares.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBannerBinding
import tv.twitch.android.util.NumberFormatUtil

class CreatorBriefsStoryInsightsBannerViewDelegate @Inject constructor(private val binding: StoryInsightsBannerBinding) :
    RxViewDelegate<CreatorBriefsStoryInsightsBannerPresenter.State, ViewDelegateEvent>(binding.root) {
    override fun render(state: CreatorBriefsStoryInsightsBannerPresenter.State) {
        // Each count is abbreviated for display, but the raw integer, not the abbreviated text,
        // selects the plural form below.
        val formattedReactions = NumberFormatUtil.api24PlusLocalizedAbbreviation(state.reactions)
        val formattedViews = NumberFormatUtil.api24PlusLocalizedAbbreviation(state.views)
        val formattedReshares = NumberFormatUtil.api24PlusLocalizedAbbreviation(state.reshares)
        // getQuantityString picks the plural variant from state.views and substitutes the
        // abbreviated string into it, so 1500 views uses the plural form even though the displayed
        // number is shortened.
        val viewsText =
            context.resources.getQuantityString(plurals.creator_briefs_story_insights_views, state.views, formattedViews)
        val reactionsText =
            context.resources.getQuantityString(
                plurals.creator_briefs_story_insights_reactions,
                state.reactions,
                formattedReactions
            )
        val resharesText =
            context.resources.getQuantityString(
                plurals.creator_briefs_story_insights_reshares,
                state.reshares,
                formattedReshares
            )

        // The reshares text is always built, but it is only shown when shouldShowReshares is true;
        // otherwise the shorter format string takes only views and reactions.
        binding.infoText.text = when {
            state.shouldShowReshares -> {
                context.resources.getString(
                    string.creator_briefs_story_insights_info_with_reshares,
                    viewsText,
                    reactionsText,
                    resharesText
                )
            }

            else -> {
                context.resources.getString(
                    string.creator_briefs_story_insights_info,
                    viewsText,
                    reactionsText
                )
            }
        }
    }
}
