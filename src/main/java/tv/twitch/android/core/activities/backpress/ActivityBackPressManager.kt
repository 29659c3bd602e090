package tv.twitch.android.core.activities.backpress

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware.LifecycleState
import tv.twitch.android.util.NullableUtils

/**
 * Implements BackPressManager to provide managed back-press navigation in an Activity scope.
 *
 * To use, provide the activity in which this BackPressManager will exist.  Additionally,
 * BackPressScopes may be registered for groupings of back-press callbacks.
 */
class ActivityBackPressManager @Inject constructor(
    private val activity: FragmentActivity,
    private val callbackFactory: OnBackPressCallbackFactory
) : BackPressManager {
    /**
     * Keyed by LifecycleAware, so each one holds at most one callback; a second enable replaces
     * the first.
     */
    private val lifecycleAwareToCallbackMap =
        mutableMapOf<LifecycleAware, OnBackPressedCallback>()
    /**
     * Holds the lifecycle subscription per LifecycleAware; disposing it ends ACTIVE/INACTIVE
     * toggling of that callback.
     */
    val callbackToDisposableMap = mutableMapOf<LifecycleAware, Disposable>()
    val scopeToDisposableMap = mutableMapOf<BackPressScope, Disposable>()
    /**
     * Ordered by registration; the last enabled entry is treated as the topmost scope when new
     * callbacks arrive.
     */
    private val activeScopesStack = mutableListOf<BackPressScope>()

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Disposes every subscription before clearing maps so no late lifecycle event touches
            // a callback after the activity is gone.
            override fun onDestroy(owner: LifecycleOwner) {
                callbackToDisposableMap.values.forEach { disposable ->
                    disposable.dispose()
                }
                callbackToDisposableMap.clear()

                lifecycleAwareToCallbackMap.clear()

                scopeToDisposableMap.values.forEach { disposable ->
                    disposable.dispose()
                }
                scopeToDisposableMap.clear()

                // Clearing each scope also sets it disabled, which runs onEnableChanged with an
                // already emptied callback list.
                activeScopesStack.forEach { backPressScope ->
                    backPressScope.clear()
                }
                activeScopesStack.clear()

                // Removing the observer drops the manager's last hold on the activity lifecycle.
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    override fun disableBackPressFor(lifecycleAware: LifecycleAware) {
        removeCallbackFor(lifecycleAware)
    }

    override fun enableBackPressFor(lifecycleAware: LifecycleAware, onBackPress: () -> Unit) {
        // Registration must come first so the scope receives the exact callback instance the
        // dispatcher holds.
        val createdCallback = createAndRegisterCallback(lifecycleAware, onBackPress)
        maybeAddCallbackToScope(createdCallback)
    }

    /**
     * True only when at least one tracked callback is currently enabled; an empty map gives false.
     */
    override fun hasActiveCallbacks(): Boolean =
        NullableUtils.hasAny(lifecycleAwareToCallbackMap.values) { it.isEnabled }

    override fun registerScope(
        lifecycleAware: LifecycleAware,
        scope: BackPressScope,
        scopeEnabledFlowable: Flowable<Boolean>
    ) {
        // Pushed before subscribing, so a callback enabled in the same pass already lands in this
        // scope.
        activeScopesStack.add(scope)
        registerScopeForLifecycleEvents(lifecycleAware, scope, scopeEnabledFlowable)
    }

    /**
     * Creates and registers an OnBackPressedCallback with the Activity's back press dispatcher
     * for the provided LifecycleAware.
     *
     * If a callback already exists for the provided LifecycleAware, the callback will be removed
     * to allow for reconfiguration of the onBackPress action.
     */
    private fun createAndRegisterCallback(
        lifecycleAware: LifecycleAware,
        onBackPress: () -> Unit
    ): OnBackPressedCallback {
        // Replacing drops the old callback from the dispatcher and all scopes, so only one action
        // runs per back press.
        if (lifecycleAwareToCallbackMap[lifecycleAware] != null) {
            // Remove the old callback to allow for dynamic setup of onBackPress function.
            removeCallbackFor(lifecycleAware)
        }

        val backPressedCallback = callbackFactory.createOnBackPressCallback(onBackPress)
        lifecycleAwareToCallbackMap[lifecycleAware] = backPressedCallback
        registerForLifecycleUpdates(lifecycleAware, backPressedCallback)

        // The dispatcher calls the most recently added enabled callback first, so later
        // registrations take precedence.
        activity.onBackPressedDispatcher.addCallback(backPressedCallback)
        return backPressedCallback
    }

    /**
     * Maybe add the newly created callback to the topmost active scope (if one exists).
     */
    private fun maybeAddCallbackToScope(callback: OnBackPressedCallback) {
        if (activeScopesStack.isNotEmpty()) {
            // Skips disabled scopes; if none is enabled the callback stays only on the dispatcher.
            activeScopesStack.lastOrNull { it.isEnabled }?.addCallback(callback)
        }
    }

    /**
     * Tracks lifecycle events for the OnBackPressedCallback for the specified LifecycleAware.
     *
     * These events are important for adding/removing OnBackPressedCallbacks, as we don't expect most
     * UI views to call out to the manager to disable backPress actions.  For instance, if a screen
     * is popped off the stack, any disabling of backPress can be driven by lifecycle events:
     *
     * @see LifecycleState.INACTIVE
     * @see LifecycleState.ACTIVE
     *
     * @see LifecycleState.DESTROYED - Cleanup disposables and mappings for callback.
     */
    private fun registerForLifecycleUpdates(
        lifecycleAware: LifecycleAware,
        backPressedCallback: OnBackPressedCallback
    ) {
        // takeUntil still delivers DESTROYED to subscribe, so the cleanup branch runs before the
        // stream completes.
        val disposable = lifecycleAware.lifecycleStateObserver()
            .takeUntil { it == LifecycleState.DESTROYED }
            .subscribe {
                when (it) {
                    LifecycleState.ACTIVE -> backPressedCallback.isEnabled = true
                    LifecycleState.INACTIVE -> backPressedCallback.isEnabled = false
                    LifecycleState.DESTROYED -> removeCallbackFor(lifecycleAware)
                    else -> {}
                }
            }

        // Disposes any earlier subscription for the same LifecycleAware so two streams never
        // toggle one callback.
        callbackToDisposableMap[lifecycleAware]?.dispose()
        callbackToDisposableMap[lifecycleAware] = disposable
    }

    /**
     * Registers for scope lifecycle events, while following the lifecycle of the LifecycleAware
     * view that is registering the scope.
     */
    private fun registerScopeForLifecycleEvents(
        lifecycleAware: LifecycleAware,
        scope: BackPressScope,
        scopeEnabledFlowable: Flowable<Boolean>
    ) {
        val scopeLifecycleDisposable = lifecycleAware.lifecycleStateObserver()
            .takeUntil { it == LifecycleState.DESTROYED }
            .switchMap {
                when (it) {
                    // CREATED emits nothing, leaving scope.isEnabled unchanged until ACTIVE or
                    // INACTIVE.
                    LifecycleState.CREATED -> Flowable.empty()
                    // When active, provide the scope-specific enabled flowable which may update class scope.isEnabled
                    LifecycleState.ACTIVE -> scopeEnabledFlowable
                    LifecycleState.INACTIVE -> Flowable.just(false)
                    // Cleanup runs inside switchMap so it happens on the same DESTROYED emission
                    // that ends the stream.
                    LifecycleState.DESTROYED -> {
                        scopeToDisposableMap[scope]?.dispose()
                        scopeToDisposableMap.remove(scope)
                        activeScopesStack.remove(scope)
                        scope.clear()

                        Flowable.empty()
                    }
                }
            }
            .subscribe { enabled ->
                scope.isEnabled = enabled
            }

        // Re-registering the same scope replaces its subscription rather than stacking a second
        // one.
        scopeToDisposableMap[scope]?.dispose()
        scopeToDisposableMap[scope] = scopeLifecycleDisposable
    }

    /**
     * Safe to call for an unknown LifecycleAware: every step is a null-checked lookup or a no-op
     * remove.
     */
    internal fun removeCallbackFor(lifecycleAware: LifecycleAware) {
        lifecycleAwareToCallbackMap[lifecycleAware]?.let { callback ->
            callback.remove()
            // Every scope is searched, since the callback may have been added to any of them.
            activeScopesStack.forEach { scope -> scope.removeCallback(callback) }
        }
        lifecycleAwareToCallbackMap.remove(lifecycleAware)

        callbackToDisposableMap[lifecycleAware]?.dispose()
        callbackToDisposableMap.remove(lifecycleAware)
    }
}
