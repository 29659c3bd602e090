/*
 * Picks the banner provider for the current activity. MainActivity and ViewerLandingActivity get a
 * PersistentBannerPresenter from its Provider. Every other activity yields null to
 * NoOpInjectionFactory, which was also given a lazily built NoOpActivityBannerProvider.
 */
package tv.twitch.android.app.consumer.dagger.factory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.feature.viewer.main.navigation.PersistentBannerPresenter
import tv.twitch.android.provider.primary.fragment.activity.NoOpActivityBannerProvider
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.util.ToastUtil

class PrimaryFragmentActivityBannerProviderFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val persistentBannerPresenterProvider: Provider<PersistentBannerPresenter>,
    toastUtil: dagger.Lazy<ToastUtil>
) : NoOpInjectionFactory<PrimaryFragmentActivityBannerProvider>(
    toastUtil = toastUtil,
    noOpInjection = lazy { NoOpActivityBannerProvider() }
) {
    override fun createInstance(): PrimaryFragmentActivityBannerProvider? {
        // Both activity types share the same presenter type, so a new activity that needs banners
        // must be added to this check or it falls into the null branch.
        return if (activity is MainActivity || activity is ViewerLandingActivity) {
            persistentBannerPresenterProvider.get()
        } else {
            null
        }
    }
}
