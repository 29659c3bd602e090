/*
 * Hosts a category page: onCreate ties the injected presenters to the fragment's lifecycle.
 * onCreateView then builds the header and DJ callout delegates for the header presenter, plus a
 * filterable content delegate whose root becomes the fragment's view. The fragment adds itself as
 * a menu provider bound to the view lifecycle. When the menu is built, it tints items, hides the
 * notification, social and search items if present, inflates its own actions and gives the follow
 * action's view to the follow presenter. Back presses are passed to the content presenter.
 */
package tv.twitch.android.feature.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.ui.kit.patterns.Callout
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.feature.category.header.CategoryHeaderPresenter
import tv.twitch.android.feature.category.header.CategoryHeaderViewDelegate
import tv.twitch.android.feature.category.header.GamesFollowButtonPresenter
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter
import tv.twitch.android.shared.dj.viewer.DjCategoryCalloutViewDelegate
import tv.twitch.android.shared.filterable.content.FilterableContentPresenter
import tv.twitch.android.shared.filterable.content.FilterableContentViewDelegate
import tv.twitch.android.shared.follow.button.FollowButtonViewDelegate
import tv.twitch.android.util.Optional

class CategoryFragment : TwitchDaggerFragment(), BackPressListener, MenuProvider {
    @Inject lateinit var categoryHeaderPresenter: CategoryHeaderPresenter
    @Inject lateinit var categoryPresenter: FilterableContentPresenter
    @Inject lateinit var followButtonPresenter: GamesFollowButtonPresenter
    @Inject lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar
    @Inject lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider
    @Inject lateinit var twitchMinicontrollerPresenterOptional: Optional<TwitchMiniControllerPresenter>

    /**
     * The content presenter decides whether the back press is consumed; this fragment adds no
     * logic of its own.
     */
    override fun onBackPressed(): Boolean = categoryPresenter.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, which runs before onCreateView attaches the view
        // delegates to these presenters.
        registerForLifecycleEvents(categoryPresenter)
        registerForLifecycleEvents(categoryHeaderPresenter)
        registerForLifecycleEvents(followButtonPresenter)

        val minicontrollerPresenterOptional = twitchMinicontrollerPresenterOptional
        // The mini controller presenter is optional; when the Optional is empty, nothing extra is
        // registered.
        minicontrollerPresenterOptional.ifPresent { twitchMiniControllerPresenter ->
            registerForLifecycleEvents(twitchMiniControllerPresenter)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        requireContext().apply {
            // Tints the menu's current items against the collapsible action bar's toolbar using
            // the base text color; this runs before the category actions are inflated below.
            ThemeManager.tintMenuItems(this,
                hasCollapsibleActionBar.toolbar,
                menu,
                tv.twitch.android.core.resources.R.color.text_base
            )
        }
        setEmptyPageTitle()

        // findItem may return null, so each activity-wide item is hidden only when the menu
        // actually contains it.
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem)?.apply { isVisible = false }
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Social)?.apply { isVisible = false }
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Search)?.apply { isVisible = false }

        menuInflater.inflate(R.menu.category_fragment_actions, menu)
        // Requires the inflated menu to hold action_follow with a ButtonIcon action view;
        // otherwise the lookup or the cast throws. A new follow view delegate is created each time
        // the menu is built.
        followButtonPresenter.setViewDelegate(FollowButtonViewDelegate(requireContext(), menu.findItem(R.id.action_follow).actionView as ButtonIcon))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The header must be built first because the DJ callout view is looked up inside the
        // header's content view.
        val headerViewDelegate = CategoryHeaderViewDelegate(
            inflater.context,
            container
        )
        val djCalloutDelegate = DjCategoryCalloutViewDelegate(
            inflater.context,
            headerViewDelegate.contentView.findViewById<Callout>(R.id.dj_callout)
        )
        categoryHeaderPresenter.attachViewDelegate(headerViewDelegate, djCalloutDelegate)

        // Tied to viewLifecycleOwner with RESUMED, so the menu is added when the view reaches
        // RESUMED and removed when it drops below that state or the view is destroyed.
        activity?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Only the content delegate's root is returned as the fragment's view; the header delegate
        // is handed to its presenter rather than added here.
        val delegate = FilterableContentViewDelegate(inflater.context, container)
        categoryPresenter.attach(delegate)

        return delegate.contentView
    }

    /**
     * Reports every selection as unhandled, so no menu item click is acted on by this method.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    companion object {
    }
}
