/*
 * Drives the category header card and the toolbar state around it. attachViewDelegate must be
 * called first: it puts the header view into the activity's custom header container. It then loads
 * the game, by id when one was passed and otherwise by name, and binds the result. Once the game
 * arrives, it decides whether to show the content-filtered snackbar and forwards the snackbar's
 * events, and all of these subscriptions end when the view detaches. onActive and onInactive form
 * a pair: the first sets up the collapsible action bar and re-adds the header, and the second
 * reverses each of those changes.
 */
package tv.twitch.android.feature.category.header

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.HasCustomizableHeader
import tv.twitch.android.core.activities.ToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.discovery.preferences.banners.ContentDiscoveryFilteredSnackbarDirectoryType
import tv.twitch.android.shared.discovery.preferences.banners.ContentDiscoveryFilteredSnackbarHelper
import tv.twitch.android.shared.discovery.preferences.pub.IContentDiscoveryPreferenceApi
import tv.twitch.android.shared.dj.viewer.DjCategoryCalloutPresenter
import tv.twitch.android.shared.dj.viewer.DjCategoryCalloutViewDelegate
import tv.twitch.android.shared.games.pub.GamesApi

class CategoryHeaderPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @Named("gameName") private val gameName: String,
    @Named("gameId") private val gameId: String?,
    private val gamesApi: GamesApi,
    private val contentDiscoveryPreferenceApi: IContentDiscoveryPreferenceApi,
    private val browseRouter: BrowseRouter,
    private val hasCollapsibleActionBar: HasCollapsibleActionBar,
    private val hasCustomizableHeader: HasCustomizableHeader,
    private val snackbarHelper: ContentDiscoveryFilteredSnackbarHelper,
    private val djCategoryCalloutPresenter: DjCategoryCalloutPresenter
) : BasePresenter() {
    /**
     * Set only by attachViewDelegate; while it is null, onActive and onInactive skip the header
     * and snackbar steps.
     */
    private var viewDelegate: CategoryHeaderViewDelegate? = null

    init {
        // Registering the callout presenter means it receives this presenter's lifecycle events
        // without forwarding calls for each one.
        registerSubPresentersForLifecycleEvents(djCategoryCalloutPresenter)
    }

    /**
     * Tapping a tag on the header opens browse for categories, filtered by that tag and tagged
     * with the current navigation path.
     */
    private fun showBrowse(tag: CuratedTag) {
        browseRouter.showBrowse(
            activity,
            FilterableContentType.Categories,
            tag,
            NavTagManager.getCurrentPath()
        )
    }

    fun attachViewDelegate(
        categoryHeaderViewDelegate: CategoryHeaderViewDelegate,
        djCategoryCalloutViewDelegate: DjCategoryCalloutViewDelegate
    ) {
        this.viewDelegate = categoryHeaderViewDelegate
        djCategoryCalloutPresenter.attach(djCategoryCalloutViewDelegate)
        hasCustomizableHeader.addToCustomHeaderContainer(categoryHeaderViewDelegate.contentView)

        // A known id takes priority. For example, gameId "123" leads to getCategoryById("123"),
        // and a null id falls back to getGame(gameName).
        val gameSingle = when (val gameId = gameId) {
            null -> gamesApi.getGame(gameName)
            else -> gamesApi.getCategoryById(gameId)
        }

        // The preference check and the snackbar event subscription start inside this callback
        // because both need the loaded game: one to decide whether to show the snackbar, the other
        // to get its id as directoryId.
        asyncSubscribe(gameSingle, DisposeOn.VIEW_DETACHED) { game ->
            categoryHeaderViewDelegate.bindGameModel(game, this::showBrowse)

            djCategoryCalloutPresenter.toggleVisibilityForCategory(game)

            asyncSubscribe(
                contentDiscoveryPreferenceApi.getDiscoveryPreference(),
                DisposeOn.VIEW_DETACHED
            ) { discoveryPreference ->
                if (snackbarHelper.shouldShowCategorySnackbar(discoveryPreference, game)) {
                    categoryHeaderViewDelegate.showContentFilteredSnackbar()
                    // The display is tracked only when the snackbar is actually shown.
                    snackbarHelper.trackSnackbarDisplayed()
                }
            }
            asyncSubscribe(categoryHeaderViewDelegate.snackbarEventObserver(), DisposeOn.VIEW_DETACHED) { event ->
                snackbarHelper.handleSnackbarEvent(
                    event,
                    type = ContentDiscoveryFilteredSnackbarDirectoryType.Category,
                    directoryId = game.id.toString()
                )
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // The bar is expanded before it is given the scroll flag, so the header starts fully
        // visible and then scrolls away with the content.
        hasCollapsibleActionBar.expandActionBar()
        hasCollapsibleActionBar.setActionBarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
        hasCollapsibleActionBar.setActionBarColor(
            ContextCompat.getColor(activity, R.color.transparent_background)
        )
        hasCollapsibleActionBar.setToolbarMode(ToolbarMode.BACK_BUTTON_ONLY)

        // onInactive clears the header container, so this adds the header back when the screen
        // becomes active again; before attach, nothing is added.
        viewDelegate?.contentView?.let { hasCustomizableHeader.addToCustomHeaderContainer(it) }
    }

    override fun onInactive() {
        // The snackbar is hidden first, then each change made in onActive is undone, ending with
        // the default toolbar mode and an empty header container.
        viewDelegate?.hideContentFilteredSnackbar()
        hasCollapsibleActionBar.unsetActionBarScrollFlags()
        hasCollapsibleActionBar.unsetActionBarColor()
        hasCollapsibleActionBar.setToolbarMode(ToolbarMode.DEFAULT)
        hasCustomizableHeader.resetCustomHeaderContainer()
        super.onInactive()
    }
}
