package tv.twitch.android.core.mvp.rxutil

import io.reactivex.disposables.Disposable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate holding one disposable: assigning a new value (or null) disposes the previous
 * one first.
 */
class DisposeOnAssign : ReadWriteProperty<Any?, Disposable?> {
    private var disposable: Disposable? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Disposable? = disposable

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable?) {
        disposable?.dispose()
        disposable = value
    }
}
