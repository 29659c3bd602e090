/*
 * Extension operators for RxJava `Single`, `Flowable`, `Observable` and `Completable` that
 * resubscribe to a source after errors or completions, with fixed, per-step or exponentially
 * growing delays. Each retry operator zips the handler's error stream with a counter from
 * `range(1, n + 1)` into a `RetryContainer`, then `flatMap` turns each pair into either a timer,
 * which triggers a resubscription, or an error, which ends the chain. The extra counter slot, `n +
 * 1`, is what lets the error after the last allowed retry reach the subscriber.
 * `getJitterInMillis` supplies random extra delay to the interval-based operators and to
 * `withJitter`.
 */
package tv.twitch.android.network

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.random.Random
import kotlin.ranges.LongRange
import retrofit2.HttpException
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.util.HttpStatusErrorClass
import tv.twitch.android.util.Logger

/**
 * Retries a failing `Single` up to `retryCount` times, waiting 2^n seconds before retry n. For
 * example, with `retryCount` 3 the waits are 2, 4 and 8 seconds, and the fourth error is passed
 * downstream. HTTP errors whose status class is not in `retryableHttpErrors` fail at once, as do
 * challenge throwables flagged as a retry or of the challenge-gates type.
 */
fun <T> Single<T>.exponentialBackoff(
    retryCount: Int,
    retryableHttpErrors: Set<HttpStatusErrorClass> = setOf(HttpStatusErrorClass.SC_5XX),
    scheduler: Scheduler = Schedulers.computation(),
    shouldLog: Boolean = true
): Single<T> {
    return retryWhen { error ->
        error.zipWith(Flowable.range(1, retryCount + 1)) { throwable, retryCount ->
            RetryContainer(throwable, retryCount)
        }.flatMap { retryContainer ->
            val exception = retryContainer.throwable as? HttpException

            // Null for any throwable that is not an `HttpException`, so such errors skip the
            // status check and are retried.
            val statusCodeClass = exception?.let { HttpStatusErrorClass.from(it.code()) }
            val twitchChallengeThrowable = retryContainer.throwable as? GraphQlService.TwitchChallengeThrowable
            val isTwitchChallengeRetry = twitchChallengeThrowable?.isRetry ?: false
            val isChallengeGate = twitchChallengeThrowable?.challengeType == "challenge-gates"
            // Any one of these conditions ends the chain with the current error, without further
            // delay.
            if ((statusCodeClass != null && !retryableHttpErrors.contains(statusCodeClass)) || isTwitchChallengeRetry || isChallengeGate) {
                Flowable.error(retryContainer.throwable)
            } else if (retryContainer.retryCount == retryCount + 1) {
                Flowable.error(retryContainer.throwable)
            } else {
                if (shouldLog) Logger.v("Retrying... retryCount = ${retryContainer.retryCount}")
                // `retryCount` here is 1-based, so the first wait is 2 seconds, not 1.
                Flowable.timer(2.0.pow(retryContainer.retryCount).toLong(), TimeUnit.SECONDS, scheduler)
            }
        }
    }
}

/**
 * Same as the overload above, except that challenge-gate throwables are not checked here.
 * `terminalCondition` is consulted only after the status, challenge-retry and count checks have
 * passed; returning true stops retrying with the current error.
 */
fun <T> Single<T>.exponentialBackoff(
        retryCount: Int,
        retryableHttpErrors: Set<HttpStatusErrorClass> = setOf(HttpStatusErrorClass.SC_5XX),
        scheduler: Scheduler = Schedulers.computation(),
        shouldLog: Boolean = true,
        terminalCondition: (Throwable) -> Boolean
): Single<T> {
    return retryWhen { error ->
        error.zipWith(Flowable.range(1, retryCount + 1)) { throwable, retryCount ->
            RetryContainer(throwable, retryCount)
        }.flatMap { retryContainer ->
            val exception = retryContainer.throwable as? HttpException

            val statusCodeClass = exception?.let { HttpStatusErrorClass.from(it.code()) }
            val twitchChallengeThrowable =
                retryContainer.throwable as? GraphQlService.TwitchChallengeThrowable
            val isTwitchChallengeRetry = twitchChallengeThrowable?.isRetry ?: false
            // `&&` binds tighter than `||`, so a non-HTTP error is rejected here only when it is a
            // challenge retry.
            if ((statusCodeClass != null && !retryableHttpErrors.contains(statusCodeClass)) || isTwitchChallengeRetry) {
                Flowable.error(retryContainer.throwable)
            } else if (retryContainer.retryCount == retryCount + 1) {
                Flowable.error(retryContainer.throwable)
            } else if (terminalCondition(retryContainer.throwable)) {
                Flowable.error(retryContainer.throwable)
            } else {
                if (shouldLog) Logger.v("Retrying... retryCount = ${retryContainer.retryCount}")
                Flowable.timer(
                    2.0.pow(retryContainer.retryCount).toLong(),
                    TimeUnit.SECONDS,
                    scheduler
                )
            }
        }
    }
}

/**
 * Picks a random delay in milliseconds from the range given in seconds; the upper bound is
 * exclusive, so 0..10 yields 0 to 9999 ms. `Random.nextLong` throws `IllegalArgumentException`
 * when the upper bound is not greater than the lower one, for example the default 0..0; that case
 * returns 0, meaning no jitter.
 */
fun getJitterInMillis(range: LongRange): Long {
    return try {
        Random.nextLong(TimeUnit.SECONDS.toMillis(range.first), TimeUnit.SECONDS.toMillis(range.last))
    } catch (illegalArgumentException: IllegalArgumentException) {
        0
    }
}

/**
 * Resubscribes after each completion, waiting `intervalInMs` each time, so `retryCount` 2 runs the
 * source three times in total.
 */
fun <T> Observable<T>.repeatWithInterval(
    retryCount: Int,
    intervalInMs: Long,
    scheduler: Scheduler = Schedulers.computation()
): Observable<T> {
    return repeatWhen {
        it.zipWith(Observable.range(1, retryCount + 1)) { obj, retryCount ->
            RepeatContainer(obj, retryCount)
        }.flatMap { repeatContainer ->
            if (repeatContainer.retryCount == retryCount + 1) {
                // Completing the handler stream completes the result instead of resubscribing.
                Observable.empty()
            } else {
                Observable.timer(intervalInMs, TimeUnit.MILLISECONDS, scheduler)
            }
        }
    }
}

/**
 * Retries a single a prescribed number of times.
 * @param scheduler The retries will be scheduled on this scheduler.
 * @param shouldLog Logs will only show up if this is set to true.
 */
fun <T> Single<T>.retryWithInterval(
    retryCount: Int,
    intervalInMs: Long,
    jitterRangeSec: LongRange = 0L..0L,
    scheduler: Scheduler = Schedulers.computation(),
    shouldLog: Boolean = true
): Single<T> {
    // The zipper logs every caught error, including the final one that is not retried.
    return retryWhen {
        it.zipWith(Flowable.range(1, retryCount + 1)) { throwable, retryCount ->
            if (shouldLog) Logger.e("Caught Retryable error", throwable)
            RetryContainer(throwable, retryCount)
        }.flatMap { retryContainer ->
            if (retryContainer.retryCount == retryCount + 1) {
                Flowable.error(retryContainer.throwable)
            } else {
                if (shouldLog) Logger.v("Retrying... retryCount = ${retryContainer.retryCount}")
                // Jitter is drawn anew for each retry, so the delays vary between attempts.
                Flowable.timer(intervalInMs + getJitterInMillis(jitterRangeSec), TimeUnit.MILLISECONDS, scheduler)
            }
        }
    }
}

/**
 * Retries a single using a list of retry intervals, with each interval having an associated retry count.
 * All retries in an interval must be done before moving to the next one.
 * @param scheduler The retries will be scheduled on this scheduler.
 * @param shouldLog Logs will only show up if this is set to true.
 */
fun <T> Single<T>.retryWithMultipleIntervals(
    jitterRangeSec: LongRange = 0L..0L,
    scheduler: Scheduler = Schedulers.computation(),
    shouldLog: Boolean = true,
    retryIntervals: List<RetryInterval>
): Single<T> {
    // Total retries across all intervals. For example, intervals (2 × 1000 ms, 1 × 5000 ms) give 3
    // retries, with delays 1000, 1000 and 5000 ms; the fourth error propagates.
    val maxRetryCount = retryIntervals.fold(0) { acc, retryInterval -> acc + retryInterval.maxRetryCount }
    // Built once per call, so every subscription to the result shares the same delay list.
    val intervalsList = createIntervalsList(retryIntervals)

    return retryWhen {
        it.zipWith(Flowable.range(1, maxRetryCount + 1)) { throwable, retryCount ->
            if (shouldLog) Logger.e("Caught Retryable error", throwable)
            RetryContainer(throwable, retryCount)
        }.flatMap { retryContainer ->
            if (retryContainer.retryCount == maxRetryCount + 1) {
                Flowable.error(retryContainer.throwable)
            } else {
                if (shouldLog) Logger.v("Retrying... retryCount = ${retryContainer.retryCount}")
                // The else branch only runs when `retryCount` ≤ `maxRetryCount`, so index
                // `retryCount - 1` is always within the list.
                Flowable.timer(
                    intervalsList[retryContainer.retryCount - 1] + getJitterInMillis(jitterRangeSec),
                    TimeUnit.MILLISECONDS,
                    scheduler
                )
            }
        }
    }
}

/**
 * Expands each interval into `maxRetryCount` copies of its delay, in list order; an interval with
 * a count of 0 contributes nothing.
 */
private fun createIntervalsList(retryIntervals: List<RetryInterval>): List<Long> {
    val intervalsList = mutableListOf<Long>()
    retryIntervals.forEach { retryInterval ->
        intervalsList.addAll(List(retryInterval.maxRetryCount) { retryInterval.intervalInMs })
    }
    return intervalsList
}

/**
 * Delays subscription to the source by a random jitter; the default range 0..10 gives 0 to 9999
 * ms. The source is subscribed only after the timer emits.
 */
fun <T> Single<T>.withJitter(
    jitterRangeSec: LongRange = 0..10L,
    scheduler: Scheduler = Schedulers.computation()
): Single<T> {
    return Single.timer(
        getJitterInMillis(jitterRangeSec),
        TimeUnit.MILLISECONDS,
        scheduler
    ).flatMap {
        this
    }
}

/**
 * Retries an observable a prescribed number of times.
 * @param scheduler The retries will be scheduled on this scheduler.
 */
fun <T> Flowable<T>.retryWithInterval(
    retryCount: Int,
    intervalInMs: Long,
    scheduler: Scheduler = Schedulers.computation()
): Flowable<T> {
    // Variant for `Flowable` with a fixed delay and no logging; the error after `retryCount`
    // retries propagates.
    return retryWhen {
        it.zipWith(Flowable.range(1, retryCount + 1)) { err, retryCount ->
            RetryContainer(err, retryCount)
        }.flatMap { retryContainer ->
            if (retryContainer.retryCount == retryCount + 1) {
                Flowable.error(retryContainer.throwable)
            } else {
                Flowable.timer(intervalInMs, TimeUnit.MILLISECONDS, scheduler)
            }
        }
    }
}

/**
 * Exponential backoff for `Completable`, using the same 2^n-second delays and status-class filter
 * as the `Single` version, but without the challenge-throwable checks.
 */
fun Completable.exponentialBackoff(
    retryCount: Int,
    retryableHttpErrors: Set<HttpStatusErrorClass> = setOf(HttpStatusErrorClass.SC_5XX),
    scheduler: Scheduler = Schedulers.computation(),
    shouldLog: Boolean = true
): Completable {
    return retryWhen { error ->
        error.zipWith(Flowable.range(1, retryCount + 1)) { throwable, retryCount ->
            RetryContainer(throwable, retryCount)
        }.flatMap { retryContainer ->
            val exception = retryContainer.throwable as? HttpException
            val statusCodeClass = exception?.let { HttpStatusErrorClass.from(it.code()) }

            // Without parentheses, `&&` binds first, so this stops on a non-retryable HTTP status
            // or once the retry budget is used up.
            if (statusCodeClass != null && !retryableHttpErrors.contains(statusCodeClass) || retryContainer.retryCount == retryCount + 1) {
                Flowable.error(retryContainer.throwable)
            } else {
                if (shouldLog) Logger.v("Retrying... retryCount = ${retryContainer.retryCount}")
                Flowable.timer(2.0.pow(retryContainer.retryCount).toLong(), TimeUnit.SECONDS, scheduler)
            }
        }
    }
}
