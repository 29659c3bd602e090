package tv.twitch.android.shared.chat.settings

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Emits the result of the given Single before the emissions of this Flowable. If the Single fails,
 * [doOnError] is invoked and the error is swallowed, so the source Flowable still emits.
 *
 * @param other the Single whose result is emitted first
 * @param doOnError invoked when [other] emits an error
 * @return a Flowable composed of the result of [other], if any, followed by the emissions of the source Flowable
 */
fun <T> Flowable<T>.maybeStartWithSingle(other: Single<T>, doOnError: () -> Unit = { }): Flowable<T> {
    // The error handler sits before onErrorResumeNext so it still sees the failure; an empty
    // Single adds nothing and the source then starts as usual.
    return startWith(other.toFlowable().doOnError { doOnError() }.onErrorResumeNext(Flowable.empty()))
}
