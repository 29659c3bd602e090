/*
 * Turns each hype train display action into a CommunityHighlightUpdate pushed to the injected
 * CommunityHighlightUpdater, so the train shows as a highlight banner, an expanded panel or a
 * pill, and is later collapsed or removed. Callers push actions through pushUpdate, often through
 * the DataUpdater binding. The router keeps no state of its own and asks the updater whether a
 * highlight is active. Adding, expanding and removing the banner, and adding pills, all use the
 * "hypetrain" key, while collapsing names the highlight only by its type.
 */
package tv.twitch.android.shared.hypetrain

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedPlacement
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel

class HypeTrainDisplayActionRouter @Inject constructor(
        private val communityHighlightUpdater: CommunityHighlightUpdater
) : DataUpdater<HypeTrainDisplayActionRouter.HypeTrainDisplayAction> {

    /**
     * Actions callers may push: the banner actions carry the view to show and whether the train is
     * a golden kappa train, expand carries the expanded view, and the level-up pill carries the
     * level reached.
     */
    sealed class HypeTrainDisplayAction {
        data class AddApproachingHypeTrain(val bannerViewDelegate: BaseViewDelegate, val isGoldenKappaTrain: Boolean) : HypeTrainDisplayAction()
        data class AddHypeTrain(val bannerViewDelegate: BaseViewDelegate, val isGoldenKappaTrain: Boolean) : HypeTrainDisplayAction()
        data class ExpandHypeTrain(val expandedViewDelegate: BaseViewDelegate) : HypeTrainDisplayAction()
        object CollapseHypeTrain : HypeTrainDisplayAction()
        object RemoveHypeTrain : HypeTrainDisplayAction()
        data class AddHypeTrainLevelUpPill(val level: Int) : HypeTrainDisplayAction()
        object AddHypeTrainAllTimeHighPill : HypeTrainDisplayAction()
        object AddHypeTrainApproachingAllTimeHighPill : HypeTrainDisplayAction()
    }

    override fun pushUpdate(newData: HypeTrainDisplayAction) {
        when (newData) {
            is HypeTrainDisplayAction.AddApproachingHypeTrain -> {
                // An approaching banner is added only when no "hypetrain" highlight is active;
                // otherwise the action is dropped without a pill.
                if (!communityHighlightUpdater.isActiveHighlight("hypetrain")) {
                    communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.AddCommunityHighlight(CommunityHighlightViewModel(
                        "hypetrain",
                        CommunityHighlightType.HypeTrainApproaching(newData.isGoldenKappaTrain),
                        CommunityHighlightView.HighlightViewDelegate(newData.bannerViewDelegate)
                    )))
                }
            }
            is HypeTrainDisplayAction.AddHypeTrain -> {
                // If a "hypetrain" highlight is already active, such as the approaching banner,
                // the started train is announced as a pill instead of adding a second banner.
                if (!communityHighlightUpdater.isActiveHighlight("hypetrain")) {
                    communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.AddCommunityHighlight(CommunityHighlightViewModel(
                        "hypetrain",
                        CommunityHighlightType.HypeTrain(newData.isGoldenKappaTrain),
                        CommunityHighlightView.HighlightViewDelegate(newData.bannerViewDelegate)
                    )))
                } else {
                    pushAddCommunityPillEvent(CommunityHighlightType.HypeTrain(newData.isGoldenKappaTrain))
                }
            }
            is HypeTrainDisplayAction.AddHypeTrainAllTimeHighPill -> {
                pushAddCommunityPillEvent(CommunityHighlightType.HypeTrainAllTimeHigh)
            }
            is HypeTrainDisplayAction.AddHypeTrainApproachingAllTimeHighPill -> {
                pushAddCommunityPillEvent(CommunityHighlightType.HypeTrainApproachingAllTimeHigh)
            }
            is HypeTrainDisplayAction.AddHypeTrainLevelUpPill -> {
                pushAddCommunityPillEvent(CommunityHighlightType.HypeTrainLevelUp(newData.level))
            }
            HypeTrainDisplayAction.CollapseHypeTrain -> {
                // Collapse names the highlight only by its type, built with the default
                // constructor argument, not by key.
                communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.CollapseHighlight(CommunityHighlightType.HypeTrain()))
            }
            is HypeTrainDisplayAction.ExpandHypeTrain -> {
                // The expanded view goes below the banner under the same key.
                communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.ExpandHighlight(
                    "hypetrain",
                    newData.expandedViewDelegate,
                    CommunityHighlightExpandedPlacement.Below
                ))
            }
            HypeTrainDisplayAction.RemoveHypeTrain -> {
                communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.RemoveCommunityHighlight(CommunityHighlightType.HypeTrain(), "hypetrain"))
            }
        }
    }

    private fun pushAddCommunityPillEvent(highlightType: CommunityHighlightType) {
        // Every pill goes out with an empty LinkedHashMap and the "hypetrain" key; only the
        // highlight type differs between callers.
        communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.AddCommunityPill(highlightType, LinkedHashMap(), "hypetrain"))
    }
}
