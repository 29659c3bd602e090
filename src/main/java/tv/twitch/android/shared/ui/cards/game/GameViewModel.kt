/*
 * Wraps a GameModel with display flags for game cards; the factory derives the new-game pill from
 * an experiment and keeps impression tracking consistent with that decision.
 */
package tv.twitch.android.shared.ui.cards.game

import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.provider.experiments.helpers.NewGamePillExperiment

data class GameViewModel(
    val gameModel: GameModel,
    val showNewPill: Boolean = false,
    val trackingInfo: ItemImpressionTrackingInfo? = null
) {
    companion object {
        fun createFlaggedGameViewModel(
            experiment: NewGamePillExperiment,
            gameModel: GameModel,
            trackingInfo: ItemImpressionTrackingInfo? = null
        ): GameViewModel {
            val showNewPill = experiment.shouldShowPillForReleaseDate(gameModel.originalReleaseDate)
            return GameViewModel(
                gameModel,
                showNewPill,
                if (gameModel.originalReleaseDate != null) {
                    trackingInfo?.copy(isNewGame = showNewPill)
                } else {
                    trackingInfo
                }
            )
        }
    }
}
