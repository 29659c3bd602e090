/*
 * Wraps one SharedPreferences file with typed writers and readers. Each update method opens its
 * own editor and calls apply, so the new value is visible in memory at once but reaches disk
 * asynchronously, and separate updates are not atomic together. Readers catch the
 * ClassCastException thrown when a key holds a different type, report it through
 * ThrowableUtil.throwInDebug, and otherwise fall back to the caller's default. String sets are
 * stored as a JSON array string by updateStringSet and parsed back by getStringSet, so the two
 * must be used as a pair.
 */
package tv.twitch.android.preferences

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.ThrowableUtil

open class SharedPreferencesFile(val context: Context, val preferences: SharedPreferences) {

    /**
     * mode is passed straight to getSharedPreferences.
     */
    constructor(context: Context, fileName: String, mode: Int = Context.MODE_PRIVATE)
            : this(context, context.getSharedPreferences(fileName, mode))

    fun updateBoolean(key: String, value: Boolean) {
        preferences
                .edit()
                .putBoolean(key, value)
                .apply()
    }

    fun updateFloat(key: String, value: Float) {
        preferences
                .edit()
                .putFloat(key, value)
                .apply()
    }

    fun updateInt(key: String, value: Int) {
        preferences
                .edit()
                .putInt(key, value)
                .apply()
    }

    fun updateLong(key: String, value: Long) {
        preferences
                .edit()
                .putLong(key, value)
                .apply()
    }

    /**
     * Passing null to putString removes the key, so a later getString returns its default.
     */
    fun updateString(key: String, value: String?) {
        preferences
                .edit()
                .putString(key, value)
                .apply()
    }

    /**
     * The set is written as one JSON string in iteration order, for example {"a","b"} becomes
     * ["a","b"], not as a native string set, so reading it with SharedPreferences.getStringSet
     * would fail with ClassCastException.
     */
    fun updateStringSet(key: String, valueSet: Set<String>) {
        val jsonArray = JSONArray()
        for (value in valueSet) {
            jsonArray.put(value)
        }
        updateString(key, jsonArray.toString())
    }

    fun remove(key: String) {
        val preferenceFileEditor = preferences.edit()
        preferenceFileEditor.remove(key)
        preferenceFileEditor.apply()
    }

    /**
     * All removals share one editor and one apply, so they land together; an empty list still
     * applies an empty edit.
     */
    fun remove(keys: List<String>) {
        val preferenceFileEditor = preferences.edit()
        for (key in keys) {
            preferenceFileEditor.remove(key)
        }
        preferenceFileEditor.apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return try {
            preferences.getBoolean(key, defaultValue)
        } catch (cce: ClassCastException) {
            ThrowableUtil.throwInDebug(cce, "Failed to cast value for key: $key to ${Boolean::class.java.canonicalName}, using default value: $defaultValue")
            defaultValue
        }
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return try {
            preferences.getFloat(key, defaultValue)
        } catch (cce: ClassCastException) {
            ThrowableUtil.throwInDebug(cce, "Failed to cast value for key: $key to ${Float::class.java.canonicalName}, using default value: $defaultValue")
            defaultValue
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return try {
            preferences.getInt(key, defaultValue)
        } catch (cce: ClassCastException) {
            ThrowableUtil.throwInDebug(cce, "Failed to cast value for key: $key to ${Int::class.java.canonicalName}, using default value: $defaultValue")
            defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return try {
            preferences.getLong(key, defaultValue)
        } catch (cce: ClassCastException) {
            ThrowableUtil.throwInDebug(cce, "Failed to cast value for key: $key to ${Long::class.java.canonicalName}, using default value: $defaultValue")
            defaultValue
        }
    }

    /**
     * Unlike getStringOrDefault, this can return null when the caller passes a null defaultValue.
     */
    fun getString(key: String, defaultValue: String? = ""): String? {
        return try {
            preferences.getString(key, defaultValue)
        } catch (cce: ClassCastException) {
            ThrowableUtil.throwInDebug(cce, "Failed to cast value for key: $key to ${String::class.java.canonicalName}, using default value: $defaultValue")
            defaultValue
        }
    }

    /**
     * The elvis guard keeps the result non-null even though the platform call is typed as
     * nullable.
     */
    fun getStringOrDefault(key: String, defaultValue: String): String {
        return try {
            preferences.getString(key, defaultValue) ?: defaultValue
        } catch (cce: ClassCastException) {
            ThrowableUtil.throwInDebug(cce, "Failed to cast value for key: $key to ${String::class.java.canonicalName}, using default value: $defaultValue")
            defaultValue
        }
    }

    /**
     * A missing key, a type mismatch or text that is not a JSON array yields an empty set;
     * duplicates collapse, so ["a","b","a"] gives {"a","b"}, and the HashSet does not keep the
     * stored order.
     */
    fun getStringSet(key: String): Set<String> {
        val set: HashSet<String> = HashSet()
        // A null default lets an absent key skip parsing entirely.
        val valueSetStr = getString(key, null)
        if (valueSetStr != null) {
            // A parse failure is swallowed, so the returned set keeps whatever was added before
            // it, which is nothing when the JSONArray constructor itself throws.
            try {
                val jsonArray = JSONArray(valueSetStr)
                for (i in 0 until jsonArray.length()) {
                    NullableUtils.ifStringNotEmpty(jsonArray.optString(i, null), {
                        set.add(it)
                    })
                }
            } catch (e: Exception) {
                // Just fall through.
            }
        }
        return set
    }
}
