/*
 * Reads one top-level key from a postActionContent JSON string with Gson and returns its value as
 * a string, or null.
 */
package tv.twitch.android.shared.callouts

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import tv.twitch.android.network.retrofit.GsonFactory
import tv.twitch.android.util.Logger

class PrivateCalloutsPostActionContentParserImpl @Inject constructor() :
    PrivateCalloutsPostActionContentParser {

    private val gson: Gson = GsonFactory.create(FieldNamingPolicy.IDENTITY)

    override fun parseKeywordInPostActionContent(
        postActionContent: String?,
        targetKeyword: String,
    ): String? {
        // Null or empty content returns null before Gson is called.
        if (postActionContent.isNullOrEmpty()) {
            return null
        }

        // Malformed JSON is logged and yields null, and a well-formed object without the key
        // yields null through the safe calls. For example, {"threshold":"5"} with key threshold
        // gives "5".
        try {
            val jsonObject = gson.fromJson(postActionContent, JsonObject::class.java)
            return jsonObject?.get(targetKeyword)?.asString
        } catch (e: JsonSyntaxException) {
            Logger.e("targetKeyword: $targetKeyword not found in $postActionContent", e)
            return null
        }
    }
}
