package tv.twitch.android.feature.viewer.main

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.viewer.main.navigation.MainBackPressHandler
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationPresenter
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationViewDelegate

/**
 * Ties the main activity's frame together: the bottom navigation with the viewer's tabs, and the back
 * press, which the landing and fullscreen fragments get first.
 */
class MainActivityCoordinator @Inject constructor(
    private val bottomNavigationPresenter: BottomNavigationPresenter,
    private val bottomNavItemFactory: ViewerModeBottomNavItemFactory,
    private val mainBackPressHandler: MainBackPressHandler
) : BasePresenter() {

    init {
        registerSubPresenterForLifecycleEvents(bottomNavigationPresenter)
    }

    fun attachBottomNavigationView(bottomNavigationView: AHBottomNavigation) {
        bottomNavigationPresenter.attach(BottomNavigationViewDelegate(bottomNavigationView))
        bottomNavigationPresenter.setItems(bottomNavItemFactory.createBottomNavItems())
    }

    /** True when the back press was handled here; false lets the activity's default run. */
    fun handleBackPressed(): Boolean = mainBackPressHandler.handleBackPressed()
}
