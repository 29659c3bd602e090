/*
 * Opens and closes the full-screen stories theatre fragment. The two fetch entry points load
 * stories through CreatorBriefsApi and return the subscription's Disposable to the caller. An
 * empty result shows a toast and an error is logged; otherwise both pass to showStoriesTheatre.
 * That method builds the fragment's argument bundle and, depending on the eligibility provider,
 * adds or replaces the fragment without a back stack. hideStoriesTheatre removes it again.
 */
package tv.twitch.android.feature.stories.theatre.router

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.parceler.Parcels
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStories
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment
import tv.twitch.android.feature.stories.theatre.StoriesTheatreTransitionViewInfo
import tv.twitch.android.models.NavRoot
import tv.twitch.android.models.NavTag
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async

class StoriesTheatreRouterImpl @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val fragmentRouter: IFragmentRouter,
    private val storiesApi: CreatorBriefsApi,
    private val toastUtil: ToastUtil,
    private val navTagManager: NavTagManager,
    private val creatorStoriesEligibilityProvider: CreatorBriefsEligibilityProvider
) : StoriesTheatreRouter {

    /**
     * Builds an anonymous object that is both a NavTag and a NavRoot, passing null and the given
     * entry point string to the NavTag constructor.
     */
    private fun generateNavTag(storiesEntryPoint: String) = object : NavTag(null, storiesEntryPoint), NavRoot {}

    /**
     * Acts only when the current full-screen fragment is a StoriesTheatreFragment; otherwise it
     * does nothing.
     */
    override fun hideStoriesTheatre(activity: FragmentActivity) {
        (fragmentRouter.getCurrentFullscreenFragment(activity) as? StoriesTheatreFragment)?.let { storiesTheatreFragment ->
            activity.supportFragmentManager.beginTransaction().apply {
                remove(storiesTheatreFragment)
                // Commits synchronously, and unlike commitNow it does not throw if the activity
                // has already saved its state.
                commitNowAllowingStateLoss()
            }
        }
    }

    override fun showSingleCreatorStoriesTheatre(
        activity: FragmentActivity,
        view: View?,
        creatorId: String,
        parentScreenName: String?,
        startingStoryId: String?,
        trackingMedium: String?,
        trackingContent: String?
    ): Disposable {
        // Disposing the returned Disposable drops the subscription, so neither callback runs
        // afterwards.
        return storiesApi.fetchFollowedCreatorBriefs(creatorId).async()
            .subscribe(
                { briefsPage ->
                    if (briefsPage.briefsList.isEmpty()) {
                        // An empty page opens no theatre; the user only sees the toast.
                        toastUtil.showToast(R.string.creator_briefs_creator_stories_no_longer_available)
                    } else {
                        // When no startingStoryId is given, the first fetched story's id is used;
                        // the list is non-empty in this branch.
                        showStoriesTheatre(
                            activity = activity,
                            view = view,
                            theatreMode = StoriesTheatreMode.SingleCreator,
                            selectedCreatorId = creatorId,
                            storiesList = briefsPage.briefsList,
                            parentScreenName = parentScreenName,
                            selectedStoryId = startingStoryId ?: briefsPage.briefsList.firstOrNull()?.id,
                            trackingMedium = trackingMedium,
                            trackingContent = trackingContent
                        )
                    }
                },
                { Logger.e("Error while fetching stories for creator: $creatorId") }
            )
    }

    override fun showStaticStoriesTheatre(
        activity: FragmentActivity,
        view: View?,
        ids: List<Pair<String, String>>,
        parentScreenName: String?,
        trackingMedium: String?,
        trackingContent: String?
    ): Disposable {
        // Viewer mode is chosen if any pair's first element, the creator id, is not the logged-in
        // user. Example: [("me","s1"),("other","s2")] gives Viewer, while pairs all owned by the
        // current user give Creator.
        val theatreMode = if (ids.any { !accountManager.isCurrentLoginUser(it.first) }) {
            StoriesTheatreMode.Static.Viewer
        } else {
            StoriesTheatreMode.Static.Creator
        }

        // The two flags come from the chosen mode, so exactly one of them is true.
        return storiesApi.fetchBriefsById(ids, theatreMode is StoriesTheatreMode.Static.Viewer, theatreMode is StoriesTheatreMode.Static.Creator).async()
            .subscribe(
                {
                    if (it.isEmpty()) {
                        toastUtil.showToast(R.string.creator_briefs_story_no_longer_available)
                    } else {
                        // The first id pair picks the starting creator and story, but
                        // showStoriesTheatre stores selectedStoryId only for Creator and
                        // SingleCreator, so this static mode's story id does not reach the bundle.
                        showStoriesTheatre(
                            activity = activity,
                            view = view,
                            theatreMode = theatreMode,
                            selectedCreatorId = ids.first().first,
                            storiesList = it,
                            parentScreenName = parentScreenName,
                            selectedStoryId = ids.first().second,
                            trackingMedium = trackingMedium,
                            trackingContent = trackingContent
                        )
                    }
                },
                { Logger.e("Error while fetching stories by id: $it") }
            )
    }

    override fun showStoriesTheatre(
        activity: FragmentActivity,
        view: View?,
        theatreMode: Parcelable,
        selectedCreatorId: String,
        storiesList: List<Parcelable>,
        parentScreenName: String?,
        selectedStoryId: String?, // only used for single creator or global creator stories list it does not matter for static story theatre
        trackingMedium: String?,
        trackingContent: String?
    ) {
        val fragment = StoriesTheatreFragment()
        // The cast requires theatreMode to be a StoriesTheatreMode; any other Parcelable throws
        // ClassCastException here.
        val trackingLocation = (theatreMode as StoriesTheatreMode).trackingLocation
        // A nav tag is created and registered with navTagManager only when parentScreenName is
        // non-null; otherwise null goes into the bundle.
        val navTag = parentScreenName?.let {
            generateNavTag(it).apply {
                navTagManager.setOrAppend(this)
            }
        }

        val extras = bundleOf().also {
            // Transition info is added only for a NetworkImageWidget or an AvatarStories source
            // view; any other view, or null, adds no viewInfo.
            when (view) {
                is NetworkImageWidget -> it.putParcelable("viewInfo", Parcels.wrap(StoriesTheatreTransitionViewInfo.fromStoryPreview(view)))
                is AvatarStories -> it.putParcelable("viewInfo", Parcels.wrap(StoriesTheatreTransitionViewInfo.fromAvatar(view)))
            }
            it.putParcelable("storiesTheatreMode", theatreMode)
            it.putString("selectedStoryCreatorId", selectedCreatorId)
            it.putParcelable("parcelableNavTag", navTag)
            it.putString("screenName", trackingLocation)
            it.putString("medium", trackingMedium)
            it.putString("content", trackingContent)
            it.putParcelableArray("storiesModelArray", storiesList.toTypedArray())
            // Only these two modes receive selectedStoryId, which matches the note on the
            // parameter.
            if (theatreMode == StoriesTheatreMode.Creator || theatreMode == StoriesTheatreMode.SingleCreator) {
                it.putString("selectedStoryId", selectedStoryId)
            }
        }

        // The eligibility check decides whether the fragment is added over the current full-screen
        // content or replaces it; both paths skip the back stack and use the same tag.
        if (creatorStoriesEligibilityProvider.canUseStoriesTheatreFragmentTransaction()) {
            fragmentRouter.addFullScreenFragmentWithoutBackStack(activity, fragment, extras, "StoriesTheatreFragment")
        } else {
            fragmentRouter.replaceFullScreenFragmentWithoutBackStack(activity, fragment, extras, "StoriesTheatreFragment")
        }
    }
}
