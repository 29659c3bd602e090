package tv.twitch.android.core.mvp.rxutil

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes to Rx sources and keeps each subscription until its [DisposeOn] event (DESTROY when
 * none is given). The async variants deliver on the main thread, the direct ones on the emitting
 * thread.
 *
 * Each call comes in two forms: as an extension on the source, and with the source as first
 * argument. An implementation overrides one family; the other forwards to it.
 */
interface ISubscriptionHelper {

    fun removeDisposable(disposable: Disposable?)

    fun autoDispose(disposable: Disposable?, disposeOn: DisposeOn = DisposeOn.DESTROY)

    fun Disposable.autoDispose(disposeOn: DisposeOn = DisposeOn.DESTROY) {
        autoDispose(this, disposeOn)
    }

    // Observable

    fun <T : Any> Observable<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        asyncSubscribe(this, disposeOn, onNext)
    }

    fun <T : Any> Observable<T>.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        directSubscribe(this, disposeOn, onNext)
    }

    fun <T : Any> Observable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onNext, onError, disposeOn)
    }

    fun <T : Any> Observable<T>.directSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onNext, onError, onComplete, disposeOn)
    }

    fun <T : Any> Observable<T>.asyncSubscribe(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onNext, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(observable: Observable<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        observable.asyncSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(observable: Observable<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        observable.directSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        observable.directSubscribe(onNext, onError, disposeOn)
    }

    fun <T : Any> directSubscribe(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        observable.directSubscribe(onNext, onError, onComplete, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        observable.asyncSubscribe(onNext, onError, disposeOn)
    }

    // Flowable

    fun <T : Any> Flowable<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        asyncSubscribe(this, disposeOn, onNext)
    }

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

    fun <T : Any> asyncSubscribe(flowable: Flowable<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        flowable.asyncSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(flowable: Flowable<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onNext: (T) -> Unit) {
        flowable.directSubscribe(disposeOn, onNext)
    }

    fun <T : Any> directSubscribe(
        flowable: Flowable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        flowable.directSubscribe(onNext, onError, disposeOn)
    }

    fun <T : Any> directSubscribe(
        flowable: Flowable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        flowable.directSubscribe(onNext, onError, onComplete, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        flowable: Flowable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        flowable.asyncSubscribe(onNext, onError, disposeOn)
    }

    // Maybe

    fun <T : Any> Maybe<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        asyncSubscribe(this, disposeOn, onSuccess)
    }

    fun <T : Any> Maybe<T>.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        directSubscribe(this, disposeOn, onSuccess)
    }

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

    fun <T : Any> asyncSubscribe(maybe: Maybe<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        maybe.asyncSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(maybe: Maybe<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        maybe.directSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(
        maybe: Maybe<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        maybe.directSubscribe(onSuccess, onError, onComplete, disposeOn)
    }

    fun <T : Any> directSubscribe(
        maybe: Maybe<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        maybe.directSubscribe(onSuccess, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        maybe: Maybe<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        maybe.asyncSubscribe(onSuccess, onError, disposeOn)
    }

    // Single

    fun <T : Any> Single<T>.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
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
        directSubscribe(this, onSuccess, onError, disposeOn)
    }

    fun <T : Any> Single<T>.asyncSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onSuccess, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(single: Single<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        single.asyncSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(single: Single<T>, disposeOn: DisposeOn = DisposeOn.DESTROY, onSuccess: (T) -> Unit) {
        single.directSubscribe(disposeOn, onSuccess)
    }

    fun <T : Any> directSubscribe(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        single.directSubscribe(onSuccess, onError, disposeOn)
    }

    fun <T : Any> asyncSubscribe(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        single.asyncSubscribe(onSuccess, onError, disposeOn)
    }

    // Completable

    fun Completable.asyncSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        asyncSubscribe(this, disposeOn, onComplete)
    }

    fun Completable.directSubscribe(disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        directSubscribe(this, disposeOn, onComplete)
    }

    fun Completable.directSubscribe(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        directSubscribe(this, onComplete, onError, disposeOn)
    }

    fun Completable.asyncSubscribe(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        asyncSubscribe(this, onComplete, onError, disposeOn)
    }

    fun asyncSubscribe(completable: Completable, disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        completable.asyncSubscribe(disposeOn, onComplete)
    }

    fun directSubscribe(completable: Completable, disposeOn: DisposeOn = DisposeOn.DESTROY, onComplete: () -> Unit) {
        completable.directSubscribe(disposeOn, onComplete)
    }

    fun directSubscribe(
        completable: Completable,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        completable.directSubscribe(onComplete, onError, disposeOn)
    }

    fun asyncSubscribe(
        completable: Completable,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        disposeOn: DisposeOn = DisposeOn.DESTROY
    ) {
        completable.asyncSubscribe(onComplete, onError, disposeOn)
    }
}
