/*
 * Every default here only converts and forwards: an extension passes itself as the source
 * argument, and a source-argument form rebuilds its Rx type (wrap for Observable, Maybe, Single
 * and Completable, fromPublisher for a Publisher) and calls the matching extension. Because each
 * pair of twins calls the other, a call reaches real subscribing code only through the family the
 * implementation overrides. Nothing here touches disposables, threads or schedulers; those rest
 * with the overriding methods and the two abstract ones.
 */
package tv.twitch.android.core.mvp.rxutil

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import org.reactivestreams.Publisher

/**
 * Subscribes to Rx sources and keeps each subscription until its [DisposeOn] event (DESTROY when
 * none is given). The async variants deliver on the main thread, the direct ones on the emitting
 * thread.
 *
 * Each call comes in two forms: as an extension on the source, and with the source as first
 * argument (typed by the source interface, so the two forms differ on the JVM). An implementation
 * overrides one family; the other forwards to it.
 */
interface ISubscriptionHelper {

    /**
     * No default in this interface calls this method or autoDispose; both are left wholly to the
     * implementation.
     */
    fun removeDisposable(disposable: Disposable?)

    /**
     * Leaving out disposeOn keeps the disposable until DESTROY, which is the same default every
     * subscribe form uses.
     */
    fun autoDispose(disposable: Disposable?, disposeOn: DisposeOn = DisposeOn.DESTROY)

    // Observable

    fun <T : Any> Observable<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        // Resolves to the ObservableSource form below, since an Observable is an ObservableSource;
        // this is the call that crosses to the other family.
        asyncSubscribe(this, disposeOn, onNext)
    }

    /**
     * With a single callback, onNext comes last, so a caller can pass it as a trailing lambda
     * after disposeOn.
     */
    fun <T : Any> Observable<T>.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        directSubscribe(this, disposeOn, onNext)
    }

    /**
     * With several callbacks, disposeOn moves to the end, where its default lets callers leave it
     * out.
     */
    fun <T : Any> Observable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onNext, onError, disposeOn)
    }

    /**
     * The only Observable form with onComplete; apart from Completable, no async form takes one.
     */
    fun <T : Any> Observable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // Arguments keep their positions across the hop, so an override in either family sees the
        // same callback order.
        directSubscribe(this, onNext, onError, onComplete, disposeOn)
    }

    fun <T : Any> Observable<T>.asyncSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onNext, onError, disposeOn)
    }

    /**
     * Observable.wrap rebuilds an Observable from any ObservableSource, so the extension form can
     * be called on it.
     */
    fun <T : Any> asyncSubscribe(observable: ObservableSource<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        // If the matching extension is not overridden, it calls this method again, and the two
        // recurse without end.
        Observable.wrap(observable).asyncSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(observable: ObservableSource<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        Observable.wrap(observable).directSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(
        observable: ObservableSource<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // The later source-argument forms follow this same pattern: rebuild the Rx type, then call
        // the extension with the arguments unchanged.
        Observable.wrap(observable).directSubscribe(onNext, onError, disposeOn)
    }

    fun <T : Any> directSubscribe(
        observable: ObservableSource<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Observable.wrap(observable).directSubscribe(onNext, onError, onComplete, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        observable: ObservableSource<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // For example, asyncSubscribe(source, onNext, onError) becomes
        // Observable.wrap(source).asyncSubscribe(onNext, onError, DESTROY).
        Observable.wrap(observable).asyncSubscribe(onNext, onError, disposeOn)
    }

    // Flowable

    fun <T : Any> Flowable<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        // Resolves to the Publisher form, as a Flowable is a Publisher.
        asyncSubscribe(this, disposeOn, onNext)
    }

    /**
     * Same layout as the Observable group: two single-callback forms, then three that take several
     * callbacks.
     */
    fun <T : Any> Flowable<T>.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        directSubscribe(this, disposeOn, onNext)
    }

    fun <T : Any> Flowable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onNext, onError, disposeOn)
    }

    fun <T : Any> Flowable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onNext, onError, onComplete, disposeOn)
    }

    fun <T : Any> Flowable<T>.asyncSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onNext, onError, disposeOn)
    }

    /**
     * Accepts any Reactive Streams Publisher, not only a Flowable.
     */
    fun <T : Any> asyncSubscribe(flowable: Publisher<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        // fromPublisher plays the part that wrap plays for the other source types.
        Flowable.fromPublisher(flowable).asyncSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(flowable: Publisher<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        Flowable.fromPublisher(flowable).directSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(
        flowable: Publisher<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Flowable.fromPublisher(flowable).directSubscribe(onNext, onError, disposeOn)
    }

    fun <T : Any> directSubscribe(
        flowable: Publisher<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // Like Observable, Flowable takes onComplete only in the direct forms.
        Flowable.fromPublisher(flowable).directSubscribe(onNext, onError, onComplete, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        flowable: Publisher<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Flowable.fromPublisher(flowable).asyncSubscribe(onNext, onError, disposeOn)
    }

    // Maybe

    fun <T : Any> Maybe<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        // A Maybe delivers at most one item, so its callback is onSuccess rather than onNext.
        asyncSubscribe(this, disposeOn, onSuccess)
    }

    fun <T : Any> Maybe<T>.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        directSubscribe(this, disposeOn, onSuccess)
    }

    /**
     * Here the order is onSuccess, onError, onComplete; onComplete is for a Maybe that ends
     * without an item.
     */
    fun <T : Any> Maybe<T>.directSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onSuccess, onError, onComplete, disposeOn)
    }

    fun <T : Any> Maybe<T>.directSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onSuccess, onError, disposeOn)
    }

    fun <T : Any> Maybe<T>.asyncSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onSuccess, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(maybe: MaybeSource<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        // Maybe.wrap rebuilds a Maybe from any MaybeSource.
        Maybe.wrap(maybe).asyncSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(maybe: MaybeSource<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        Maybe.wrap(maybe).directSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(
        maybe: MaybeSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Maybe.wrap(maybe).directSubscribe(onSuccess, onError, onComplete, disposeOn)
    }

    fun <T : Any> directSubscribe(
        maybe: MaybeSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Maybe.wrap(maybe).directSubscribe(onSuccess, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        maybe: MaybeSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Maybe.wrap(maybe).asyncSubscribe(onSuccess, onError, disposeOn)
    }

    // Single

    fun <T : Any> Single<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        // A Single ends with one item or an error, so none of its forms takes onComplete.
        asyncSubscribe(this, disposeOn, onSuccess)
    }

    fun <T : Any> Single<T>.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        directSubscribe(this, disposeOn, onSuccess)
    }

    fun <T : Any> Single<T>.directSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // Only onSuccess and onError: the two ways a Single can end.
        directSubscribe(this, onSuccess, onError, disposeOn)
    }

    fun <T : Any> Single<T>.asyncSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onSuccess, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(single: SingleSource<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        // For example, single.asyncSubscribe { show(it) } arrives here as asyncSubscribe(single,
        // DESTROY, onSuccess) and goes on to Single.wrap(single).asyncSubscribe(DESTROY,
        // onSuccess).
        Single.wrap(single).asyncSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(single: SingleSource<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        // Single.wrap rebuilds a Single from any SingleSource; the direct path then reaches the
        // Single extension.
        Single.wrap(single).directSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(
        single: SingleSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Single.wrap(single).directSubscribe(onSuccess, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        single: SingleSource<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // The async Single forms mirror the direct ones exactly, as a Single has no
        // completion-only signal to add.
        Single.wrap(single).asyncSubscribe(onSuccess, onError, disposeOn)
    }

    // Completable

    fun Completable.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        // A Completable carries no item, so its success callback is a plain onComplete with no
        // argument.
        asyncSubscribe(this, disposeOn, onComplete)
    }

    fun Completable.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        directSubscribe(this, disposeOn, onComplete)
    }

    /**
     * onComplete comes before onError, matching the success-first order of the other types.
     */
    fun Completable.directSubscribe(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // Neither Completable callback takes an item; only onError receives a Throwable.
        directSubscribe(this, onComplete, onError, disposeOn)
    }

    fun Completable.asyncSubscribe(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onComplete, onError, disposeOn)
    }

    fun asyncSubscribe(completable: CompletableSource, disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        // Completable.wrap rebuilds a Completable from any CompletableSource.
        Completable.wrap(completable).asyncSubscribe(disposeOn, onComplete)
    }

    fun directSubscribe(completable: CompletableSource, disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        // Reaches the extension above; an implementation that overrides neither twin recurses
        // here, as in every group.
        Completable.wrap(completable).directSubscribe(disposeOn, onComplete)
    }

    fun directSubscribe(
        completable: CompletableSource,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        Completable.wrap(completable).directSubscribe(onComplete, onError, disposeOn)
    }

    fun asyncSubscribe(
        completable: CompletableSource,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        // Last forwarding default: with disposeOn left out, it becomes
        // Completable.wrap(completable).asyncSubscribe(onComplete, onError, DESTROY).
        Completable.wrap(completable).asyncSubscribe(onComplete, onError, disposeOn)
    }
}
