package tv.twitch.android.core.mvp.rxutil

import io.reactivex.disposables.Disposable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps at most one tracked disposable per property; assigning a new one
 * detaches the old one first.
 */
class AutoDisposeProperty(private val disposeOn: DisposeOn = DisposeOn.DESTROY) : ReadWriteProperty<ISubscriptionHelper, Disposable?> {
    private var disposable: Disposable? = null

    override fun getValue(thisRef: ISubscriptionHelper, property: KProperty<*>) = disposable

    override fun setValue(thisRef: ISubscriptionHelper, property: KProperty<*>, value: Disposable?) {
        // The old value is untracked and disposed before being replaced, so the helper does not
        // keep a reference that this property no longer exposes; assigning null only does that.
        thisRef.removeDisposable(disposable)
        disposable = value
        thisRef.autoDispose(disposable, disposeOn)
    }
}
