package tv.twitch.android.util

import org.json.JSONObject

object JSONUtil {

    /**
     * org.json JSONObject `optString` returns the string "null" if there's a "null"
     * value for that key. This function fixes this by first checking if there's a value
     * for the key before calling `optString`, returning null if the value is null.
     */
    @JvmStatic
    fun optString(json: JSONObject, key: String?): String? = if (!json.isNull(key)) json.optString(key, null) else null

}
