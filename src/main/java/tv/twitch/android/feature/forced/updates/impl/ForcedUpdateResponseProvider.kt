/*
 * Reads the forced update JSON string on every call and parses it with Gson into a
 * ForcedUpdateResponseModel.
 */
package tv.twitch.android.feature.forced.updates.impl

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateResponseModel
import tv.twitch.android.provider.experiments.SavantValueProvider

class ForcedUpdateResponseProvider @Inject constructor(
    private val gson: Gson,
    private val savantValueProvider: SavantValueProvider
) {
    fun getModel() = try {
        gson.fromJson(
            savantValueProvider.getForcedUpdateJSONObjStr(),
            ForcedUpdateResponseModel::class.java
        )
    } catch (e: JsonSyntaxException) {
        // Malformed JSON yields null, which the eligibility checks treat as no prompt and an
        // allowed version.
        null
    }
}
