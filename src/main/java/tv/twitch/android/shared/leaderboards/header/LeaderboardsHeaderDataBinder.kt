/*
 * Fills a leaderboard header with up to three top-contributor slots, shown in either a condensed
 * layout or a flat one. bindLeaderboardHeader is the entry point. It shows one of the two layouts
 * and maps the loaded channel leaderboards to ranking view models. It then binds each of the three
 * item bindings as a ranked contributor or as a suggestion prompt, sizes every slot, and attaches
 * a click listener that pushes an Event. The per-item helpers set the visibility of every view
 * they replace, so an item binding reused from a previous bind can switch between ranking and
 * suggestion. updateRankMinWidth is a separate call that sets each slot's minimum width based on
 * whether the screen is in landscape.
 */
package tv.twitch.android.shared.leaderboards.header

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.models.leaderboard.badge.LeaderboardPodiumBadges
import tv.twitch.android.shared.leaderboards.LeaderboardsViewModelMapper
import tv.twitch.android.shared.leaderboards.databinding.LeaderboardsHeaderItemBinding
import tv.twitch.android.shared.leaderboards.databinding.LeaderboardsHeaderViewBinding
import tv.twitch.android.shared.leaderboards.header.LeaderboardsHeaderViewDelegate.Event
import tv.twitch.android.shared.leaderboards.model.LeaderboardRankingViewModel
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * Keeps no per-view state. Every call writes straight into the bindings passed in, so the same
 * instance can serve any number of headers.
 */
class LeaderboardsHeaderDataBinder @Inject constructor(
    private val viewModelMapper: LeaderboardsViewModelMapper,
    private val experience: Experience
) {

    /**
     * Turns a slot into a prompt inviting the viewer to take the given rank. The string is chosen
     * by leaderboard type and by whether the rank is 1, then formatted with the rank; for example,
     * rank 2 on a CHEER board uses the bits suggestion text with the argument 2.
     */
    private fun bindContributionSuggestion(
        context: Context,
        leaderboardType: LeaderboardType,
        rank: Int,
        binding: LeaderboardsHeaderItemBinding,
        leaderboardPodiumBadges: LeaderboardPodiumBadges
    ) {
        binding.root.visibility = View.VISIBLE
        bindPodiumIcon(rank, binding, leaderboardPodiumBadges)
        val textStringId = when (leaderboardType) {
            LeaderboardType.CHEER -> {
                when (rank) {
                    1 -> StringsR.string.leaderboard_top_contribution_bits_suggestion_text
                    else -> StringsR.string.leaderboard_contribution_bits_suggestion_text
                }
            }
            LeaderboardType.SUB_GIFT -> {
                when (rank) {
                    1 -> StringsR.string.leaderboard_top_contribution_gift_sub_suggestion_text
                    else -> StringsR.string.leaderboard_contribution_gift_sub_suggestion_text
                }
            }
        }
        val suggestionText = context.getString(textStringId, rank)
        binding.contributionSuggestion.setTextAndVisible(suggestionText)
        // Hides every contributor-specific view, so a binding that previously showed a ranking now
        // shows only the badge and the suggestion text.
        binding.calloutText.visibility = View.GONE
        binding.contributorName.visibility = View.GONE
        binding.contributionQuantityIcon.visibility = View.GONE
        binding.contributionQuantity.visibility = View.GONE
        binding.contributionQuantityIconCondensed.visibility = View.GONE
        binding.contributionQuantityCondensed.visibility = View.GONE
    }

    /**
     * Rank 1 uses topContributorBadge and every other rank uses contributionRankIcon. Both take
     * the podium badge URL looked up for that rank, and whichever view is not used is hidden.
     */
    private fun bindPodiumIcon(rank: Int, binding: LeaderboardsHeaderItemBinding, leaderboardPodiumBadges: LeaderboardPodiumBadges) {
        val badgeUrl = leaderboardPodiumBadges.podiumBadgeForRank(rank)
        if (rank == 1) {
            binding.topContributorBadge.visibility = View.VISIBLE
            binding.topContributorBadge.setImageURL(badgeUrl)
            binding.contributionRankIcon.visibility = View.GONE
        } else {
            binding.contributionRankIcon.visibility = View.VISIBLE
            binding.contributionRankIcon.setImageURL(badgeUrl)
            binding.topContributorBadge.visibility = View.GONE
        }
    }

    private fun bindRanking(
        context: Context,
        isCondensed: Boolean,
        channelLeaderboardViewModel: LeaderboardRankingViewModel,
        binding: LeaderboardsHeaderItemBinding,
        leaderboardPodiumBadges: LeaderboardPodiumBadges
    ) {
        binding.root.visibility = View.VISIBLE
        bindPodiumIcon(channelLeaderboardViewModel.rank, binding, leaderboardPodiumBadges)
        binding.contributorName.setTextAndVisible(channelLeaderboardViewModel.displayName)
        binding.contributionSuggestion.visibility = View.GONE
        binding.calloutText.visibility = View.GONE
        // Only ranks other than 1 in the condensed layout use the condensed quantity views; rank 1
        // keeps the full-size pair even when condensed. The unused pair is hidden in both
        // branches.
        if (isCondensed && channelLeaderboardViewModel.rank != 1) {
            binding.contributionQuantityIconCondensed.setImageURL(channelLeaderboardViewModel.quantityIconUrl)
            binding.contributionQuantityIconCondensed.visibility = View.VISIBLE
            binding.contributionQuantityCondensed.setTextAndVisible(channelLeaderboardViewModel.quantity)
            binding.contributionQuantityIcon.visibility = View.GONE
            binding.contributionQuantity.visibility = View.GONE
        } else {
            binding.contributionQuantityIcon.setImageURL(channelLeaderboardViewModel.quantityIconUrl)
            binding.contributionQuantityIcon.visibility = View.VISIBLE
            binding.contributionQuantity.setTextAndVisible(channelLeaderboardViewModel.quantity)
            binding.contributionQuantityIconCondensed.visibility = View.GONE
            binding.contributionQuantityCondensed.visibility = View.GONE
        }
        // The current user's name gets a purple pill and its own text colour. For other users the
        // background and colour are reset explicitly, because the binding may still carry the pill
        // from an earlier bind.
        if (channelLeaderboardViewModel.isCurrentUser) {
            binding.contributorName.setBackgroundResource(R.drawable.bg_purple_pill)
            binding.contributorName.setTextColor(ContextCompat.getColor(context, KitR.color.hinted_grey_14))
        } else {
            binding.contributorName.background = null
            binding.contributorName.setTextColor(ContextCompat.getColor(context, R.color.text_base))
        }
    }

    /**
     * Returns the three item bindings of the chosen layout in rank order. Callers index it 0..2 as
     * ranks 1..3 and read indexes 1 and 2 directly, so it must always hold three entries.
     */
    private fun getRankingViews(isCondensed: Boolean, binding: LeaderboardsHeaderViewBinding): List<LeaderboardsHeaderItemBinding> {
        return if (isCondensed) {
            binding.leaderboardsCondensedView.run {
                listOf(rank1Contribution, rank2Contribution, rank3Contribution)
            }
        } else {
            binding.leaderboardsFlatView.run {
                listOf(rank1Contribution, rank2Contribution, rank3Contribution)
            }
        }
    }

    /**
     * Makes exactly one of the two layouts visible and returns it, so the caller can attach the
     * click listener to the root that is showing.
     */
    private fun setAndGetRankingLayout(isCondensed: Boolean, binding: LeaderboardsHeaderViewBinding): ViewBinding {
        binding.leaderboardsCondensedView.root.visibilityForBoolean(isCondensed)
        binding.leaderboardsFlatView.root.visibilityForBoolean(!isCondensed)
        return if (isCondensed) {
            binding.leaderboardsCondensedView
        } else {
            binding.leaderboardsFlatView
        }
    }

    /**
     * The item root's layout params differ by layout: ConstraintLayout params when condensed,
     * LinearLayout params when flat. Each helper casts to its own type, so a mismatched
     * isCondensed throws ClassCastException.
     */
    private fun setContributionViewWidth(rank: Int, binding: LeaderboardsHeaderItemBinding, isSuggestion: Boolean, isCondensed: Boolean) {
        if (isCondensed) {
            setContributionViewWidthForCondensed(rank, binding, isSuggestion)
        } else {
            setContributionViewWidthForFlat(binding, isSuggestion)
        }
    }

    private fun setContributionViewWidthForCondensed(rank: Int, binding: LeaderboardsHeaderItemBinding, isSuggestion: Boolean) {
        // Ranked slots get width 0 and share the row by horizontal weight. Rank 1 gets 1 and ranks
        // 2 and 3 get 1.3, so with three ranked slots the split is 1 : 1.3 : 1.3, about 28%, 36%
        // and 36%.
        val horizontalWeight =
            when (rank) {
                1 -> 1f
                else -> 1.3f
            }
        (binding.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A suggestion slot wraps its content and gets weight 0, so it takes no share of the
            // weighted space.
            width = when {
                isSuggestion -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> 0
            }
            this.horizontalWeight =
                when {
                    isSuggestion -> 0f
                    else -> horizontalWeight
                }
        }.also { binding.root.layoutParams = it }
    }

    /**
     * Same rule as the condensed case, but every ranked slot gets an equal weight of 1.
     */
    private fun setContributionViewWidthForFlat(binding: LeaderboardsHeaderItemBinding, isSuggestion: Boolean) {
        (binding.root.layoutParams as LinearLayout.LayoutParams).apply {
            width = if (isSuggestion) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                0
            }
            weight = if (isSuggestion) {
                0f
            } else {
                1f
            }
        }.also { binding.root.layoutParams = it }
    }

    /**
     * Changes the existing params in place without assigning them back, unlike the two item-width
     * helpers, so no layout request is issued from here.
     */
    private fun setHeaderViewWidth(binding: LeaderboardsHeaderViewBinding, shouldWrapContent: Boolean) {
        binding.root.layoutParams.apply {
            width = if (shouldWrapContent) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    fun bindLeaderboardHeader(
        context: Context,
        type: LeaderboardType,
        dataState: LeaderboardsDataState.Loaded,
        isCondensed: Boolean,
        binding: LeaderboardsHeaderViewBinding,
        eventDispatcher: IEventDispatcher<Event>
    ) {
        val rankingLayout = setAndGetRankingLayout(isCondensed, binding)
        val rankingViews = getRankingViews(isCondensed, binding)
        // The mapper may return fewer than three rankings. An empty list takes its own branch
        // below, and any shorter list has its missing ranks filled with suggestions.
        val rankings = viewModelMapper.channelLeaderboardsToViewModels(type, dataState.channelLeaderboards, dataState.leaderboardBadgeSet)
        val leaderboardPodiumBadges = dataState.leaderboardBadgeSet.getPodiumBadgesForType(type)

        // With no rankings, only the first slot shows a rank-1 suggestion at wrapped width. Slots
        // 2 and 3 are hidden and the header fills its parent.
        if (rankings.isEmpty()) {
            bindContributionSuggestion(context, type, 1, rankingViews[0], leaderboardPodiumBadges)
            setContributionViewWidth(1, rankingViews[0], true, isCondensed)
            rankingViews[1].root.visibility = View.GONE
            rankingViews[2].root.visibility = View.GONE
            setHeaderViewWidth(binding, false)

            // The click always reports the rank-1 suggestion string, matching the only slot shown
            // in this branch.
            rankingLayout.root.setOnClickListener {
                val suggestion = when (type) {
                    LeaderboardType.CHEER ->
                        StringResource.fromStringId(StringsR.string.leaderboard_top_contribution_bits_suggestion_text, 1)
                    LeaderboardType.SUB_GIFT ->
                        StringResource.fromStringId(StringsR.string.leaderboard_top_contribution_gift_sub_suggestion_text, 1)
                }
                eventDispatcher.pushEvent(
                    Event.ContributionSuggestionClicked(
                        type,
                        suggestion
                    )
                )
            }
        } else {
            // Slot index i shows rank i + 1. For example, with two rankings, indexes 0 and 1 bind
            // contributors and index 2 becomes a rank-3 suggestion.
            rankingViews.forEachIndexed { index, itemBinding ->
                val rank = index + 1
                rankings.getOrNull(index)?.let {
                    bindRanking(context, isCondensed, it, itemBinding, leaderboardPodiumBadges)
                } ?: bindContributionSuggestion(context, type, rank, itemBinding, leaderboardPodiumBadges)

                // Width is set as for a ranked slot even when this slot shows a suggestion, so a
                // suggestion filling a missing rank keeps its weighted share of the row.
                setContributionViewWidth(rank, itemBinding, false, isCondensed)
            }
            // When rankings exist, the header wraps its content in landscape and fills its parent
            // otherwise.
            val isLandscape = experience.isLandscapeMode(context)
            setHeaderViewWidth(binding, isLandscape)

            rankingLayout.root.setOnClickListener {
                eventDispatcher.pushEvent(Event.RankingsClicked(type))
            }
        }
    }

    /**
     * In landscape every slot gets the dimension-based minimum width; otherwise 0 clears any
     * earlier minimum. It picks slots with the same isCondensed flag, so the caller must pass the
     * value later given to bindLeaderboardHeader.
     */
    fun updateRankMinWidth(context: Context, binding: LeaderboardsHeaderViewBinding, isCondensed: Boolean) {
        getRankingViews(isCondensed, binding).forEach { ranking ->
            ranking.root.minWidth =
                if (experience.isLandscapeMode(context)) {
                    context.resources.getDimensionPixelSize(R.dimen.leaderboards_header_item_min_width)
                } else {
                    0
                }
        }
    }

    companion object
}
