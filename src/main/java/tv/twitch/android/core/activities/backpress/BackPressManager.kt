package tv.twitch.android.core.activities.backpress

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

/**
 * Can be used to register and manage onBackPressed behavior in shared application scope (currently, only Activity scope).
 */
interface BackPressManager {
    /**
     * Disables OnBackPressed behavior for the lifecycle of the specified view.
     */
    fun disableBackPressFor(lifecycleAware: LifecycleAware)

    /**
     * Provides onBackPressed behavior for the lifecycle of the specified view.
     */
    fun enableBackPressFor(lifecycleAware: LifecycleAware, onBackPress: () -> Unit)

    /**
     * Indicates if a MVPFragment is associated to the activity and is active/ready to handle onBackPress events.
     */
    fun hasActiveCallbacks(): Boolean

    /**
     * Registers a scope that MVPFragments can be added to, to organize onBackPress callbacks.
     */
    fun registerScope(
        lifecycleAware: LifecycleAware,
        scope: BackPressScope,
        scopeEnabledFlowable: Flowable<Boolean>
    )
}
