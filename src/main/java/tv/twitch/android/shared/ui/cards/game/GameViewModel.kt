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
        fun NewGamePillExperiment.createFlaggedGameViewModel(
            model: GameModel,
            info: ItemImpressionTrackingInfo? = null
        ): GameViewModel {
            // The pill decision comes from the experiment using the release date.
            val showNewPill = shouldShowPillForReleaseDate(model.originalReleaseDate)
            return GameViewModel(
                model,
                showNewPill,
                if (model.originalReleaseDate != null) {
                    info?.copy(isNewGame = showNewPill)
                } else {
                    info
                }
            )
        }
    }
}
