package tv.twitch.android.shared.gamesearch

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.models.GameModel

/**
 * The category picker of a stream info screen: shows the selected category in a container and
 * reports picks and removals.
 */
interface ICategorySelector {
    fun observeCategoryEvents(): Flowable<CategoryViewEvent>

    fun show()

    fun updateSelectedCategory(selectedCategoryModel: GameModel?, isMature: Boolean = false)

    fun setViewDelegateContainer(viewDelegateContainer: ViewDelegateContainer)
}
