/*
 * Converts Retrofit responses into TwitchResponse and chains further calls that run only after
 * success.
 */
@file:JvmName("TwitchResponseKt")

package tv.twitch.android.network.retrofit

import io.reactivex.Single
import retrofit2.Response

fun <T> Single<Response<T>>.toTwitchResponse(): Single<TwitchResponse<T>> = map {
    if (it.isSuccessful) {
        TwitchResponse.Success(it.body(), it.raw().request.url.toString())
    } else {
        TwitchResponse.Failure<T>(ErrorResponse.create(it))
    }
}

fun <T, R> Single<TwitchResponse<T>>.flatMapTwitchResponse(
    twitchResponseProducer: (T) -> Single<TwitchResponse<R>>
): Single<TwitchResponse<R>> = flatMap {
    when (it) {
        is TwitchResponse.Success -> {
            // A Success with a null body fails the Single with IllegalStateException instead of
            // calling the producer. A Failure is rebuilt only to change its type parameter, and
            // the producer is not called.
            it.responseObject?.let { responseObject ->
                twitchResponseProducer(responseObject)
            } ?: Single.error(IllegalStateException())
        }
        is TwitchResponse.Failure -> Single.just(TwitchResponse.Failure(it.errorResponse))
    }
}
