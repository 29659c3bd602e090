/*
 * Builds a Gson instance with every injected TypeAdapterFactory registered, in the set's iteration
 * order. Each call returns a fresh instance, and an empty set yields only Gson's default adapters.
 */
package tv.twitch.android.core.pubsub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import javax.inject.Inject

class GsonPubSubFactory @Inject constructor(private val typeAdapterFactories: Set<@JvmSuppressWildcards TypeAdapterFactory>) {
    fun createGsonInstance(): Gson {
        val builder = GsonBuilder()
        typeAdapterFactories.forEach {
            builder.registerTypeAdapterFactory(it)
        }
        return builder.create()
    }
}
