/*
 * Builds a presenter from its Provider on first read of presenter and reuses it after that;
 * doIfInitialized acts on it only if it is already built.
 */
package tv.twitch.android.feature.theatre.refactor.tier

import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.feature.theatre.R

open class LazyPresenter<P : LifecycleAware> @Inject constructor(
    presenterProvider: Provider<P>,
    private val crashReporterUtil: CrashReporterUtil
) {
    private val lazyPresenter: Lazy<P> = lazy { presenterProvider.get() }

    internal open val presenter: P? get() = lazyPresenter.value

    /**
     * Checks isInitialized so it never triggers creation; if the presenter is not yet built, it
     * logs a non-fatal error and returns null.
     */
    internal fun <T : Any> doIfInitialized(body: P.() -> T?): T? =
        if (lazyPresenter.isInitialized()) {
            presenter?.run(body)
        } else {
            crashReporterUtil.logNonFatalException(
                IllegalStateException(),
                R.string.lazy_presenter_not_initialized
            )
            null
        }
}
