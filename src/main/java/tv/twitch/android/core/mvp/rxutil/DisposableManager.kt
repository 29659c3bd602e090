package tv.twitch.android.core.mvp.rxutil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps one CompositeDisposable per DisposeOn value, so each lifecycle event can be cleared on its
 * own.
 */
class DisposableManager {
    /**
     * Every enum value gets an entry up front, so the lookups below always find a composite.
     */
    private val disposableMap =
        DisposeOn.values().associateWith { CompositeDisposable() }

    @JvmOverloads
    fun addDisposable(disposable: Disposable?, event: DisposeOn = DisposeOn.DESTROY) {
        disposable?.let {
            disposableMap[event]?.add(disposable)
        }
    }

    fun disposeAll() {
        // clear rather than dispose leaves each composite usable, so disposables added later are
        // still tracked.
        disposableMap.values.forEach { it.clear() }
    }

    fun disposeAllForLifecycleEvent(event: DisposeOn) {
        disposableMap[event]?.clear()
    }

    fun removeDisposable(disposable: Disposable?) {
        disposable?.let {
            // The owning event is not stored, so every composite is searched; the composite that
            // holds the disposable drops and disposes it.
            disposableMap.values.forEach { it.remove(disposable) }
        }
    }
}
