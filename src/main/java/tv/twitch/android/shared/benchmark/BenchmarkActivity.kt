/*
 * Hosts a screen chosen by the intent action and supplies the app bar, toolbar and bottom
 * navigation hooks that the collapsible action bar, bottom navigation and menu provider interfaces
 * ask for. onCreate inflates the layout, binds the app bar and toolbar, installs the toolbar as
 * the support action bar and only then routes the intent, so the lateinit views exist before a
 * routed screen calls these hooks. Most hooks do nothing or return fixed values; those that act
 * change only the app bar's color and expansion and the toolbar's visibility.
 */
package tv.twitch.android.shared.benchmark

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.activities.ToolbarMode
import tv.twitch.android.core.activities.TwitchDaggerActivity
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.routing.routers.InventoryRouter

class BenchmarkActivity @Inject constructor() : TwitchDaggerActivity(), HasCollapsibleActionBar, HasBottomNavigation,
    PrimaryFragmentActivityMenuItemProvider {
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolBar: Toolbar

    /**
     * Read by launchFragmentFromIntent during onCreate, so injection must have set it before then.
     */
    @Inject internal lateinit var inventoryRouter: InventoryRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_benchmark)

        appBarLayout = findViewById(R.id.app_bar_layout)

        toolBar = findViewById(R.id.actionBar)

        setSupportActionBar(toolBar)

        // The toolbar's navigation icon acts as the back button.
        toolBar.setNavigationOnClickListener {
            onBackPressed()
        }

        launchFragmentFromIntent()
    }

    private fun launchFragmentFromIntent() {
        // Only the inventory action opens anything; any other action, or none, leaves the layout
        // with no routed content.
        when (this.intent.action) {
            "tv.twitch.android.benchmark.BENCHMARK_INVENTORY" -> inventoryRouter.showInventory(this)
        }
    }

    override fun getAppBarLayout(): AppBarLayout = this.appBarLayout

    override fun getSupportActionBarView(): ActionBar? = supportActionBar

    /**
     * Always reads as null, and assigned titles are dropped.
     */
    override var toolbarTitle: CharSequence?
        get() = null
        set(titleText) {}

    /**
     * findViewById gives null when the inflated layout has no view with this id.
     */
    override fun getTabLayout(): TabLayout? = findViewById(tv.twitch.android.shared.ui.elements.R.id.sliding_tabs)

    override fun forceBottomNavigationTheme(theme: AppTheme) {}

    override fun resetBottomNavigationTheme() {}

    override fun enableCollapsibleActionBarTitle() {}

    override fun disableCollapsibleActionBarTitle() {}

    override fun setActionBarColor(color: Int) {
        appBarLayout.setBackgroundColor(color)
    }

    override fun unsetActionBarColor() {
        // Puts back the body background color from core resources in place of any color set
        // earlier.
        appBarLayout.setBackgroundColor(ContextCompat.getColor(this, tv.twitch.android.core.resources.R.color.background_body))
    }

    override fun unsetTabLayoutColors() {}

    override fun setActionBarScrollFlags(flags: Int) {}

    override fun getCollapsibleActionBarHeight(): Int {
        return 0
    }

    override fun unsetActionBarScrollFlags() {}

    override val toolbar: Toolbar?
        get() = toolBar

    override fun setToolbarOpaque() {}

    override fun unsetToolbarColor() {}

    override fun setToolbarMode(mode: ToolbarMode?) {}

    override fun setToolbarVisibility(shouldShow: Boolean) {
        toolBar.visibilityForBoolean(shouldShow)
    }

    override fun setAppBarLayoutVisibility(shouldShow: Boolean) {}

    override fun showBottomNavigation() {}

    override fun hideBottomNavigation() {}

    override fun collapseActionBar(animate: Boolean) {
        appBarLayout.setExpanded(false, animate)
    }

    override fun expandActionBar() {
        // Expanding is never animated, unlike collapseActionBar, which passes its flag through.
        appBarLayout.setExpanded(true, false)
    }

    /**
     * Returns null for every item, so callers find no menu entries here.
     */
    override fun findItem(menu: Menu, item: PrimaryFragmentActivityMenuItemProvider.Item): MenuItem? {
        return null
    }

    override fun hideAll(menu: Menu) {
    }
}
