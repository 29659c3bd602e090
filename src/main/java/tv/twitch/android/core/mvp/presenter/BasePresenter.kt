package tv.twitch.android.core.mvp.presenter

import androidx.annotation.CallSuper
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.util.flow

/**
 * Base of every presenter: follows the host's lifecycle, forwards it to the objects registered
 * with it, and ends its subscriptions at their [DisposeOn] event (INACTIVE on onInactive,
 * VIEW_DETACHED on onViewDetached, all of them on onDestroy).
 */
abstract class BasePresenter(
    private val subscriptionHelper: SubscriptionHelper = SubscriptionHelper()
) : LifecycleAware, ISubscriptionHelper by subscriptionHelper {

    private var active = false

    private val lifecycleStateSubject = BehaviorSubject.createDefault(LifecycleAware.LifecycleState.CREATED)

    /**
     * Emits only once the presenter has been activated or deactivated.
     */
    private val activeSubject = BehaviorSubject.create<Boolean>()

    /**
     * Insertion ordered, so registered objects receive events in the order they were registered.
     */
    private val lifecycleAwareObjects = LinkedHashSet<LifecycleAware>()

    override fun isActive(): Boolean = active

    override fun lifecycleStateObserver(): Flowable<LifecycleAware.LifecycleState> = lifecycleStateSubject.flow()

    fun onActiveObserver(): Flowable<Boolean> = activeSubject.flow()

    @CallSuper
    override fun onActive() {
        active = true
        lifecycleStateSubject.onNext(LifecycleAware.LifecycleState.ACTIVE)
        activeSubject.onNext(true)
        lifecycleAwareObjects.forEach {
            if (!it.isActive()) {
                it.onActive()
            }
        }
    }

    @CallSuper
    override fun onInactive() {
        active = false
        subscriptionHelper.disposeAllForLifeCycle(DisposeOn.INACTIVE)
        lifecycleStateSubject.onNext(LifecycleAware.LifecycleState.INACTIVE)
        activeSubject.onNext(false)
        lifecycleAwareObjects.forEach {
            if (it.isActive()) {
                it.onInactive()
            }
        }
    }

    @CallSuper
    override fun onViewDetached() {
        subscriptionHelper.disposeAllForLifeCycle(DisposeOn.VIEW_DETACHED)
        lifecycleAwareObjects.forEach { it.onViewDetached() }
    }

    @CallSuper
    override fun onConfigurationChanged() {
        lifecycleAwareObjects.forEach { it.onConfigurationChanged() }
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleAwareObjects.forEach { it.onDestroy() }
        active = false
        subscriptionHelper.disposeAll()
        lifecycleStateSubject.onNext(LifecycleAware.LifecycleState.DESTROYED)
    }

    /**
     * Tracks [disposable] until onDestroy.
     */
    fun addDisposable(disposable: Disposable?) {
        subscriptionHelper.addDisposable(disposable)
    }

    /**
     * Tracks this disposable until [disposeOn].
     */
    @JvmName("autoDisposeReceiver")
    fun Disposable.autoDispose(disposeOn: DisposeOn = DisposeOn.DESTROY) {
        autoDispose(this, disposeOn)
    }

    /**
     * Disposes every subscription this presenter holds, whatever its [DisposeOn] event.
     */
    fun disposeAll() {
        subscriptionHelper.disposeAll()
    }

    /**
     * [presenter] receives this presenter's lifecycle events from now on; it is activated at once
     * when this presenter is already active.
     */
    fun registerSubPresenterForLifecycleEvents(presenter: LifecycleAware) {
        if (lifecycleAwareObjects.add(presenter) && active && !presenter.isActive()) {
            presenter.onActive()
        }
    }

    fun registerSubPresentersForLifecycleEvents(vararg presenters: LifecycleAware) {
        presenters.forEach { registerSubPresenterForLifecycleEvents(it) }
    }

    /**
     * [presenter] no longer receives this presenter's lifecycle events.
     */
    fun unregisterForLifecycleEvents(presenter: LifecycleAware) {
        lifecycleAwareObjects.remove(presenter)
    }

    /**
     * For objects owned by this presenter that are not presenters themselves (data sources,
     * trackers, coordinators); they follow the same lifecycle.
     */
    fun registerInternalObjectForLifecycleEvents(vararg objects: LifecycleAware) {
        objects.forEach { registerSubPresenterForLifecycleEvents(it) }
    }
}
