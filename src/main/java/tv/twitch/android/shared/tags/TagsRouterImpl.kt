/*
 * Opens the tag search screens through the injected fragment router, as a singleton. Each method
 * builds a new fragment, packs the current selection into its argument bundle and gives it a way
 * to return updated tags. It then passes the fragment to removeAndShowFragment under a fixed
 * fragment tag.
 */
package tv.twitch.android.shared.tags

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Singleton

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.TagsRouter
import tv.twitch.android.shared.tags.freeform.FreeformTagsSearchFragment
import tv.twitch.android.shared.tags.search.TagSearchFragment

@Singleton
class TagsRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter) : TagsRouter {

    override fun showFreeformTagSearch(
        activity: FragmentActivity,
        selectedTags: List<Tag>,
        eventDispatcher: EventDispatcher<List<Tag>>) {
        fragmentRouter.removeAndShowFragment(activity,
                FreeformTagsSearchFragment()
                        .apply {
                            // The freeform screen reports changes through the given
                            // EventDispatcher, which is set as a property before the fragment is
                            // shown.
                            updatedTagsEventDispatcher = eventDispatcher
                            arguments = Bundle().apply {
                                // selectedTags is copied into an ArrayList because the Bundle call
                                // requires that type.
                                putParcelableArrayList("selectedTags", ArrayList(selectedTags))
                            }
                        },
                "FreeformTagsSearchFragment")
    }

    override fun showTagSearch(
            activity: FragmentActivity,
            selectedCategory: GameModel?,
            selectedTags: List<Tag>,
            contentType: TagScope,
            listener: (List<Tag>) -> Unit) {
        fragmentRouter.removeAndShowFragment(activity, TagSearchFragment().apply {
            arguments = Bundle().apply {
                // The category is optional, so its key is left out of the bundle when it is null.
                selectedCategory?.let { putParcelable("selectedCategory", it) }
                putSerializable("tagScope", contentType)
                putParcelableArrayList("selectedTags", ArrayList(selectedTags))
            }
            // The result listener takes the tags out of the fragment result and forwards only them
            // to listener.
            setOnFragmentResultListener {
                listener(it.tags)
            }
        }, "TagsRouter")
    }

    companion object
}
