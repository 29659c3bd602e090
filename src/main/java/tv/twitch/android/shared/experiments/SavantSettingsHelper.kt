/*
 * Wraps a JSONObject and hands the value stored under a key, converted to one type, to a caller's
 * callback, so the caller assigns only what the JSON supplies. Most methods skip the callback when
 * the key is absent or holds another kind of value, leaving the caller's current value in place.
 */
package tv.twitch.android.shared.experiments

import org.json.JSONObject

class SavantSettingsHelper(private val jsonObject: JSONObject) {

    /**
     * Unlike the other methods, the block always runs: a missing or non-boolean key passes false.
     */
    fun optBoolean(key: String, block: (Boolean) -> Unit) {
        jsonObject.optBoolean(key).run(block)
    }

    fun optNonNullLong(key: String, block: (Long) -> Unit) {
        // The cast needs a real JSON number, so the string "5" is skipped; 2.9 truncates to 2.
        jsonObject.opt(key)?.let { (it as? Number)?.toLong()?.run(block) }
    }

    fun optNonNullInt(key: String, block: (Int) -> Unit) {
        // As for longs: block runs only when the value is a JSON number, so a missing key keeps the
        // setting's value.
        jsonObject.opt(key)?.let { (it as? Number)?.toInt()?.run(block) }
    }

    /**
     * Only presence is checked: a present non-numeric value reaches the block as NaN.
     */
    fun optNonNullDouble(key: String, block: (Double) -> Unit) {
        if (jsonObject.has(key)) {
            jsonObject.optDouble(key).run(block)
        }
    }

    fun optNonNullString(key: String, block: (String) -> Unit) {
        jsonObject.opt(key)?.let { (it as? String)?.run(block) }
    }

    fun optNonNullStringArrayToList(key: String, block: (List<String>) -> Unit) {
        jsonObject.optJSONArray(key)?.let {
            mutableListOf<String>().apply {
                for (i in 0 until it.length()) {
                    add(it.getString(i))
                }
            }.run(block)
        }
    }

    /**
     * Duplicates collapse into one entry, and first-seen order is kept.
     */
    fun optNonNullStringArrayToSet(key: String, block: (Set<String>) -> Unit) {
        jsonObject.optJSONArray(key)?.let {
            mutableSetOf<String>().apply {
                for (i in 0 until it.length()) {
                    add(it.getString(i))
                }
            }.run(block)
        }
    }

    fun optNonNullLongArrayToList(key: String, block: (List<Long>) -> Unit) {
        jsonObject.optJSONArray(key)?.let {
            mutableListOf<Long>().apply {
                for (i in 0 until it.length()) {
                    add(it.getLong(i))
                }
            }.run(block)
        }
    }
}
