/*
 * Defines a lifecycle-aware tags presenter that takes a user's tags and optional category, exposes
 * tag-list events as a Flowable, and shows itself inside a supplied view delegate container.
 */
package tv.twitch.android.shared.tags

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.tags.Tag

interface ITagsPresenter : LifecycleAware {

    fun bindUserData(tags: List<Tag>, category: GameModel?)

    fun observeTagEvents(): Flowable<TagsListPresenter.PresenterEvent>

    fun show()

    fun setViewDelegateContainer(container: ViewDelegateContainer)
}
