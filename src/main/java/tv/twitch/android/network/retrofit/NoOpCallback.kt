package tv.twitch.android.network.retrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * For calls whose outcome nobody waits for: the response and any failure are dropped.
 */
class NoOpCallback<T> : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) = Unit

    override fun onFailure(call: Call<T>, t: Throwable) = Unit
}
