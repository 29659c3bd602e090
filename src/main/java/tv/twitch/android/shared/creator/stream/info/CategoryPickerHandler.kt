/*
 * Forwards each category view event to the presenter's onCategoryPickerEventReceived, typed as a
 * one-argument function for subscription.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.shared.gamesearch.CategoryViewEvent

internal class CategoryPickerHandler(
    private val presenter: StreamInfoPresenter
) : Function1<CategoryViewEvent, Unit> {
    override fun invoke(event: CategoryViewEvent) {
        presenter.onCategoryPickerEventReceived(event)
    }
}
