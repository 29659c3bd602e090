package tv.twitch.android.core.activities.backpress

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

/**
 * This is to be used whenever an Activity does not provide an implementation for the
 * BackPressManager interface.  This class resolves DI specific dependencies in Dagger/Hilt.
 */
class EmptyBackPressManager @Inject constructor() : BackPressManager {

    /**
     * Every method is a no-op so callers can use BackPressManager without checking for an
     * implementation.
     */
    override fun disableBackPressFor(lifecycleAware: LifecycleAware) {
        // Do nothing
    }

    override fun enableBackPressFor(lifecycleAware: LifecycleAware, onBackPress: () -> Unit) {
        // Do nothing
    }

    /**
     * Always false, since this manager never registers a callback.
     */
    override fun hasActiveCallbacks(): Boolean = false

    override fun registerScope(
        lifecycleAware: LifecycleAware,
        scope: BackPressScope,
        scopeEnabledFlowable: Flowable<Boolean>
    ) {
        // Do nothing
    }
}
