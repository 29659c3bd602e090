/*
 * Chooses the menu item provider by the concrete activity. MainActivity gets a
 * MainActivityMenuItemProvider from its Provider, and BenchmarkActivity serves as its own
 * provider. Any other activity returns null to NoOpInjectionFactory, which holds a lazily built
 * no-op provider.
 */
package tv.twitch.android.app.consumer.dagger.factory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.feature.viewer.main.MainActivityMenuItemProvider
import tv.twitch.android.provider.primary.fragment.activity.NoOpPrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.shared.benchmark.BenchmarkActivity
import tv.twitch.android.util.ToastUtil

class PrimaryFragmentActivityMenuItemProviderFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val mainActivityProvider: javax.inject.Provider<MainActivityMenuItemProvider>,
    toastUtil: dagger.Lazy<ToastUtil>
) : NoOpInjectionFactory<PrimaryFragmentActivityMenuItemProvider>(
    toastUtil = toastUtil,
    noOpInjection = lazy { NoOpPrimaryFragmentActivityMenuItemProvider() }
) {
    override fun createInstance(): PrimaryFragmentActivityMenuItemProvider? {
        return if (activity is MainActivity) {
            mainActivityProvider.get()
        } else if (activity is BenchmarkActivity) {
            // The activity itself is used as the provider, so this cast throws ClassCastException
            // if BenchmarkActivity does not implement PrimaryFragmentActivityMenuItemProvider.
            activity as PrimaryFragmentActivityMenuItemProvider
        } else {
            null
        }
    }
}
