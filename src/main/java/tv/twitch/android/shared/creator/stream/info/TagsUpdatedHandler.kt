/*
 * Forwards each tags-updated event from the tags list to the presenter's
 * onTagsUpdatedEventReceived as a one-argument function.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.shared.tags.TagsListPresenter

internal class TagsUpdatedHandler(
    private val presenter: StreamInfoPresenter
) : Function1<TagsListPresenter.PresenterEvent.TagsUpdated, Unit> {
    override fun invoke(event: TagsListPresenter.PresenterEvent.TagsUpdated) {
        presenter.onTagsUpdatedEventReceived(event)
    }
}
