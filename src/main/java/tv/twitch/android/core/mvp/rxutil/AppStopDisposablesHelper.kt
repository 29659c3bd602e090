/*
 * Exposes one injected SubscriptionHelper through the ISubscriptionHelper interface. Every
 * override passes its arguments, unchanged and in the same order, to the matching overload on that
 * helper, so all subscriptions and tracked disposables made through this class end up in that one
 * helper. The class keeps no state of its own beyond that reference. The only member beyond the
 * interface is disposeAll, which also forwards to the helper.
 */
package tv.twitch.android.core.mvp.rxutil

import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import org.reactivestreams.Publisher

/**
 * Singleton scope gives every consumer in the same injection component this one instance, so all
 * of them share the same underlying SubscriptionHelper.
 */
@Singleton
class AppStopDisposablesHelper @Inject constructor(
    private val subscriptionHelper: SubscriptionHelper
) : ISubscriptionHelper {
    /**
     * Each source type has two async overloads. This full form takes both callbacks before the
     * event.
     */
    override fun <T : Any> asyncSubscribe(
        single: SingleSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.asyncSubscribe(single, onSuccess, onError, event)
    }

    /**
     * The short form puts the event before the only callback, so callers can write onSuccess as a
     * trailing lambda. It reaches the helper's own short overload rather than filling in an
     * onError here.
     */
    override fun <T : Any> asyncSubscribe(
        single: SingleSource<T>,
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        subscriptionHelper.asyncSubscribe(single, event, onSuccess)
    }

    override fun <T : Any> asyncSubscribe(
        maybe: MaybeSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.asyncSubscribe(maybe, onSuccess, onError, event)
    }

    override fun <T : Any> asyncSubscribe(
        maybe: MaybeSource<T>,
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        subscriptionHelper.asyncSubscribe(maybe, event, onSuccess)
    }

    /**
     * Publisher is the Reactive Streams type, so any Flowable, or any other Publisher, is accepted
     * here.
     */
    override fun <T : Any> asyncSubscribe(
        flowable: Publisher<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.asyncSubscribe(flowable, onNext, onError, event)
    }

    override fun <T : Any> asyncSubscribe(
        flowable: Publisher<T>,
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        subscriptionHelper.asyncSubscribe(flowable, event, onNext)
    }

    override fun <T : Any> asyncSubscribe(
        observable: ObservableSource<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.asyncSubscribe(observable, onNext, onError, event)
    }

    override fun <T : Any> asyncSubscribe(
        observable: ObservableSource<T>,
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        subscriptionHelper.asyncSubscribe(observable, event, onNext)
    }

    /**
     * The completable overloads have no type parameter because a CompletableSource emits no value,
     * only completion or an error.
     */
    override fun asyncSubscribe(
        completable: CompletableSource,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.asyncSubscribe(completable, onComplete, onError, event)
    }

    override fun asyncSubscribe(completable: CompletableSource, event: DisposeOn, onComplete: () -> Unit) {
        subscriptionHelper.asyncSubscribe(completable, event, onComplete)
    }

    /**
     * The direct family mirrors the async overloads one for one in argument order, and again
     * delegates without changing anything.
     */
    override fun <T : Any> directSubscribe(
        single: SingleSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(single, onSuccess, onError, event)
    }

    override fun <T : Any> directSubscribe(
        single: SingleSource<T>,
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        subscriptionHelper.directSubscribe(single, event, onSuccess)
    }

    /**
     * For maybe, flowable and observable the direct family also has a five-argument form taking
     * onComplete, which the async family lacks. Each one forwards all five arguments in their
     * given order.
     */
    override fun <T : Any> directSubscribe(
        maybe: MaybeSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(maybe, onSuccess, onError, onComplete, event)
    }

    override fun <T : Any> directSubscribe(
        maybe: MaybeSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(maybe, onSuccess, onError, event)
    }

    override fun <T : Any> directSubscribe(
        maybe: MaybeSource<T>,
        event: DisposeOn,
        onSuccess: (T) -> Unit
    ) {
        subscriptionHelper.directSubscribe(maybe, event, onSuccess)
    }

    override fun <T : Any> directSubscribe(
        flowable: Publisher<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(flowable, onNext, onError, onComplete, event)
    }

    override fun <T : Any> directSubscribe(
        flowable: Publisher<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(flowable, onNext, onError, event)
    }

    override fun <T : Any> directSubscribe(
        flowable: Publisher<T>,
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        subscriptionHelper.directSubscribe(flowable, event, onNext)
    }

    override fun <T : Any> directSubscribe(
        observable: ObservableSource<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(observable, onNext, onError, onComplete, event)
    }

    override fun <T : Any> directSubscribe(
        observable: ObservableSource<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(observable, onNext, onError, event)
    }

    override fun <T : Any> directSubscribe(
        observable: ObservableSource<T>,
        event: DisposeOn,
        onNext: (T) -> Unit
    ) {
        subscriptionHelper.directSubscribe(observable, event, onNext)
    }

    override fun directSubscribe(
        completable: CompletableSource,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        event: DisposeOn
    ) {
        subscriptionHelper.directSubscribe(completable, onComplete, onError, event)
    }

    override fun directSubscribe(
        completable: CompletableSource,
        event: DisposeOn,
        onComplete: () -> Unit
    ) {
        subscriptionHelper.directSubscribe(completable, event, onComplete)
    }

    /**
     * The parameter is nullable. On the first assignment, AutoDisposeProperty.setValue passes its
     * previous value here, which is still null, and this method passes it straight on to the
     * helper.
     */
    override fun removeDisposable(disposable: Disposable?) {
        subscriptionHelper.removeDisposable(disposable)
    }

    /**
     * AutoDisposeProperty calls this with each newly assigned disposable and its configured event,
     * which defaults to DESTROY, after first removing the old one.
     */
    override fun autoDispose(disposable: Disposable?, event: DisposeOn) {
        subscriptionHelper.autoDispose(disposable, event)
    }

    /**
     * This is not an override, so it can only be reached through a reference typed as this class,
     * not through ISubscriptionHelper.
     */
    fun disposeAll() {
        subscriptionHelper.disposeAll()
    }
}
