package tv.twitch.android.feature.app.install

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

/** Inflates the app install banner with the activity's context and theme. */
class AppInstallViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<AppInstallViewDelegate>() {

    override fun createViewDelegate(): AppInstallViewDelegate = AppInstallViewDelegate.create(activity)
}
