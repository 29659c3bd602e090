/*
 * Dagger bindings for the benchmark activity: it supplies the activity itself as its
 * FragmentActivity and HasBottomNavigation, builds the menu item provider through a factory and
 * maps the routing interfaces to concrete implementations.
 */
package tv.twitch.android.shared.benchmark

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import tv.twitch.android.app.consumer.dagger.factory.PrimaryFragmentActivityMenuItemProviderFactory
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.activities.WindowInsetsHolder
import tv.twitch.android.feature.category.routers.CategoryRouterImpl
import tv.twitch.android.feature.drops.router.InventoryRouterImpl
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.InventoryRouter

@Module
class BenchmarkActivityModule {
    @Provides
    fun provideFragmentActivity(activity: BenchmarkActivity): FragmentActivity {
        return activity
    }

    @Provides
    fun provideWindowInsetsHolder(): WindowInsetsHolder = WindowInsetsHolder()

    @Provides
    fun provideMenuItemProvider(factory: PrimaryFragmentActivityMenuItemProviderFactory): PrimaryFragmentActivityMenuItemProvider =
        factory.create()

    @Provides
    fun provideHasBottomNavigation(activity: BenchmarkActivity): HasBottomNavigation = activity

    /**
     * The inventory that the benchmark opens, with the default routers: the per-activity factories
     * pick these for any activity other than the viewer landing one.
     */
    @Provides
    fun provideInventoryRouter(router: InventoryRouterImpl): InventoryRouter = router

    /**
     * Any request for a CategoryRouter resolves to CategoryRouterImpl.
     */
    @Provides
    fun provideCategoryRouter(router: CategoryRouterImpl): CategoryRouter = router
}
