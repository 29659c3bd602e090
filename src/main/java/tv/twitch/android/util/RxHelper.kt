package tv.twitch.android.util

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.BackpressureStrategy

// async(): the work runs on the io scheduler and its results arrive on the main thread.

fun <T> Single<T>.async(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.async(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.async(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.async(): Flowable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.async(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

// mainThread(): results arrive on the main thread; the thread the work runs on is left alone.

fun <T> Single<T>.mainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.mainThread(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.mainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.mainThread(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.mainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * An Observable as a Flowable. When the consumer falls behind, only the latest item is kept.
 */
fun <T> Observable<T>.flow(): Flowable<T> = toFlowable(BackpressureStrategy.LATEST)

// safeSubscribe(): like subscribe(), but an error with no handler is logged instead of being
// thrown as OnErrorNotImplementedException, which would crash the app.

private val logError: (Throwable) -> Unit = { LoggerUtil.e("Unhandled error in subscription", it) }

fun <T> Observable<T>.safeSubscribe(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T> Flowable<T>.safeSubscribe(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T> Single<T>.safeSubscribe(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = logError
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T> Maybe<T>.safeSubscribe(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onSuccess(it) }, { onError(it) }, { onComplete() })

fun Completable.safeSubscribe(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit = logError
): Disposable = subscribe({ onComplete() }, { onError(it) })

// A lone handler, trailing lambda or not, is the item (or completion) handler: a trailing lambda
// would otherwise go to the last parameter of the forms above.

fun <T> Observable<T>.safeSubscribe(onNext: (T) -> Unit = {}): Disposable = safeSubscribe(onNext, logError)

fun <T> Flowable<T>.safeSubscribe(onNext: (T) -> Unit = {}): Disposable = safeSubscribe(onNext, logError)

fun <T> Single<T>.safeSubscribe(onSuccess: (T) -> Unit = {}): Disposable = safeSubscribe(onSuccess, logError)

fun <T> Maybe<T>.safeSubscribe(onSuccess: (T) -> Unit = {}): Disposable = safeSubscribe(onSuccess, logError)

fun Completable.safeSubscribe(onComplete: () -> Unit = {}): Disposable = safeSubscribe(onComplete, logError)

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

/**
 * A Maybe that completes empty when the optional is empty.
 */
fun <T : Any> Optional<T>.toMaybe(): Maybe<T> = get()?.let { Maybe.just(it) } ?: Maybe.empty()

fun <T : Any> T?.toMaybe(): Maybe<T> = if (this != null) Maybe.just(this) else Maybe.empty()

/**
 * Runs the next Single with the result of this one.
 */
fun <T, R> Single<T>.then(next: (T) -> SingleSource<R>): Single<R> = flatMap(next)

fun <A, B> Single<A>.zipPair(other: Single<B>): Single<Pair<A, B>> = zipWith(other) { a, b -> a to b }

fun <T : Any> BehaviorSubject<T>.valueOrDefault(default: T): T = value ?: default

/**
 * Runs the block with the lazy's value only if it was already created, so nothing is created
 * just to be released.
 */
inline fun <T> Lazy<T>.isInitialized(block: (T) -> Unit) {
    if (isInitialized()) block(value)
}
