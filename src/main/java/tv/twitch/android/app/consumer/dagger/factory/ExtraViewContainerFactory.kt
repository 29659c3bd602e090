package tv.twitch.android.app.consumer.dagger.factory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.activities.NoOpExtraViewContainer
import tv.twitch.android.util.ToastUtil

/**
 * This is intended to handle ExtraViewContainer injection.
 * If the activity is also an ExtraViewContainer
 * then we return this such that the activity's implementation of ExtraViewContainer is used.
 * If the activity isn't a ExtraViewContainer, we return a NoOpExtraViewContainer.
 */
class ExtraViewContainerFactory @Inject constructor(
    private val activity: FragmentActivity,
    toastUtil: dagger.Lazy<ToastUtil>
) : NoOpInjectionFactory<ExtraViewContainer>(
    toastUtil = toastUtil,
    noOpInjection = lazy { NoOpExtraViewContainer() }
) {
    // Returns null when the activity does not implement ExtraViewContainer; the base class then
    // falls back to the lazily built NoOpExtraViewContainer, so injection never fails for other
    // activities.
    override fun createInstance(): ExtraViewContainer? {
        return activity as? ExtraViewContainer
    }
}
