/*
 * Keeps Rx subscriptions in one place so they can be cancelled together or by a DisposeOn event.
 * Every subscribe extension takes its receiver, an Observable, Flowable, Maybe, Single or
 * Completable, and subscribes it through safeSubscribe with the given callbacks. The async
 * variants first pass the receiver through async(). Each resulting Disposable goes to autoDispose,
 * which files it with its event in the single DisposableManager. Add, remove and dispose calls all
 * act on that one manager, so they share the same set of subscriptions.
 */
package tv.twitch.android.core.mvp.rxutil

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class SubscriptionHelper @Inject constructor() : ISubscriptionHelper {

    /**
     * The only state in the class. Every method here reads or writes it, so one helper instance
     * holds all subscriptions registered through it.
     */
    private val disposableManager = DisposableManager()

    /**
     * Registers with no DisposeOn event attached, unlike the overload below and every subscribe
     * helper, which all pass an event.
     */
    fun addDisposable(disposable: Disposable?) {
        disposableManager.addDisposable(disposable)
    }

    fun addDisposable(disposable: Disposable?, event: DisposeOn) {
        disposableManager.addDisposable(disposable, event)
    }

    /**
     * Counterpart of both addDisposable overloads; it forwards to the same shared manager they
     * write to.
     */
    override fun removeDisposable(disposable: Disposable?) {
        disposableManager.removeDisposable(disposable)
    }

    /**
     * Covers every entry in the manager, whatever event it was filed under.
     */
    fun disposeAll() {
        disposableManager.disposeAll()
    }

    /**
     * The event here is the same key that autoDispose and the event overload of addDisposable file
     * subscriptions under.
     */
    fun disposeAllForLifeCycle(event: DisposeOn) {
        disposableManager.disposeAllForLifecycleEvent(event)
    }

    override fun <T : Any> Observable<T>.asyncSubscribe(
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        // The async variants call async() on the receiver before safeSubscribe, and the direct
        // variants subscribe the receiver as it is. Overloads with one callback take the event
        // first so the lambda can trail the call. Overloads with several callbacks take it last.
        autoDispose(async().safeSubscribe(onNext), event)
    }

    override fun <T : Any> Observable<T>.directSubscribe(
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        autoDispose(safeSubscribe(onNext), event)
    }

    override fun <T : Any> Observable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        // Supplies onError to safeSubscribe. Overloads without it leave error handling to
        // safeSubscribe's own default.
        autoDispose(safeSubscribe(onNext, onError), event)
    }

    override fun <T : Any> Observable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        event: DisposeOn
    ) {
        autoDispose(safeSubscribe(onNext, onError, onComplete), event)
    }

    override fun <T : Any> Observable<T>.asyncSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(async().safeSubscribe(onNext, onError), event)
    }

    override fun <T : Any> Flowable<T>.asyncSubscribe(
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        autoDispose(async().safeSubscribe(onNext), event)
    }

    override fun <T : Any> Flowable<T>.directSubscribe(
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        autoDispose(safeSubscribe(onNext), event)
    }

    override fun <T : Any> Flowable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(safeSubscribe(onNext, onError), event)
    }

    override fun <T : Any> Flowable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        event: DisposeOn
    ) {
        autoDispose(safeSubscribe(onNext, onError, onComplete), event)
    }

    override fun <T : Any> Flowable<T>.asyncSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(async().safeSubscribe(onNext, onError), event)
    }

    /**
     * Maybe and Single deliver at most one value, so their value callback is onSuccess rather than
     * onNext.
     */
    override fun <T : Any> Maybe<T>.asyncSubscribe(
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        autoDispose(async().safeSubscribe(onSuccess), event)
    }

    override fun <T : Any> Maybe<T>.directSubscribe(
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        autoDispose(safeSubscribe(onSuccess), event)
    }

    /**
     * A Maybe can finish with no value, and onComplete is the callback for that case.
     */
    override fun <T : Any> Maybe<T>.directSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        event: DisposeOn
    ) {
        autoDispose(safeSubscribe(onSuccess, onError, onComplete), event)
    }

    override fun <T : Any> Maybe<T>.directSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(safeSubscribe(onSuccess, onError), event)
    }

    override fun <T : Any> Maybe<T>.asyncSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(async().safeSubscribe(onSuccess, onError), event)
    }

    override fun <T : Any> Single<T>.asyncSubscribe(
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        autoDispose(async().safeSubscribe(onSuccess), event)
    }

    override fun <T : Any> Single<T>.directSubscribe(
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        autoDispose(safeSubscribe(onSuccess), event)
    }

    override fun <T : Any> Single<T>.directSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(safeSubscribe(onSuccess, onError), event)
    }

    override fun <T : Any> Single<T>.asyncSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(async().safeSubscribe(onSuccess, onError), event)
    }

    /**
     * A Completable emits no value, so its single callback is onComplete, taking no arguments.
     */
    override fun Completable.asyncSubscribe(
        event: DisposeOn,
        onComplete: () -> Unit
    ) {
        autoDispose(async().safeSubscribe(onComplete), event)
    }

    override fun Completable.directSubscribe(
        event: DisposeOn,
        onComplete: () -> Unit
    ) {
        autoDispose(safeSubscribe(onComplete), event)
    }

    override fun Completable.directSubscribe(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(safeSubscribe(onComplete, onError), event)
    }

    override fun Completable.asyncSubscribe(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        autoDispose(async().safeSubscribe(onComplete, onError), event)
    }

    /**
     * A null disposable is skipped, and nothing is added to the manager. A non-null one is stored
     * together with its event. For example, a subscription made with some event E is filed under E
     * and is reached by disposeAllForLifeCycle(E).
     */
    override fun autoDispose(disposable: Disposable?, event: DisposeOn) {
        disposable?.let {
            disposableManager.addDisposable(disposable, event)
        }
    }
}
