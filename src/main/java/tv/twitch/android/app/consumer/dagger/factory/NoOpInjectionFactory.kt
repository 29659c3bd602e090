package tv.twitch.android.app.consumer.dagger.factory

import tv.twitch.android.util.ToastUtil

/**
 * Base of the factories that inject a per-activity implementation where the host activity has
 * one, and a no-op implementation everywhere else. A fallback shows a debug toast (debug builds
 * only), so a screen that silently got the no-op is noticed.
 */
abstract class NoOpInjectionFactory<T : Any>(
    private val toastUtil: dagger.Lazy<ToastUtil>,
    private val noOpInjection: Lazy<T>
) {
    /** The host's implementation, or null when the host has none. */
    protected abstract fun createInstance(): T?

    fun create(): T {
        return createInstance() ?: noOpInjection.value.also {
            toastUtil.get().showDebugToast("No-op injection: ${it.javaClass.simpleName}")
        }
    }
}
