/*
 * Pairs a category with whether it is currently shown as selected.
 */
package tv.twitch.android.broadcast.onboarding.category

data class GameBroadcastCategoryViewModel(
        val categoryModel: GameBroadcastCategoryModel,
        val isSelected: Boolean
)
