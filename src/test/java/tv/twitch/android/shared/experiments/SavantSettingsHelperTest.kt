/*
 * Checks SavantSettingsHelper's optNonNull readers against one JSON object, with each callback
 * saving what it receives. A double read as a long is truncated. Absent keys never call the
 * callback. A number stored under "name" is not taken as a string. "ids" keeps duplicates as a
 * list and drops them as a set, and the text "gain" read as a double gives NaN.
 */
package tv.twitch.android.shared.experiments

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavantSettingsHelperTest {
    /**
     * One JSON object whose keys each test a different reader; every test instance builds a fresh
     * helper from it.
     */
    private val helper = SavantSettingsHelper(
        JSONObject("""{"interval": 2.9, "name": 5, "ids": ["a", "a", "b"], "gain": "loud"}""")
    )

    @Test
    fun longValuesAreTruncatedAndMissingKeysSkipped() {
        var value: Long? = null
        helper.optNonNullLong("interval") { value = it }
        // 2.9 becomes 2, so the value is truncated, not rounded.
        assertEquals(2L, value)

        var missing: Long? = null
        helper.optNonNullLong("absent") { missing = it }
        assertNull(missing)
    }

    @Test
    fun intOfAnAbsentKeyIsSkipped() {
        var missing: Int? = null
        helper.optNonNullInt("absent") { missing = it }
        assertNull(missing)
    }

    @Test
    fun stringOfAnotherTypeIsSkipped() {
        var value: String? = null
        helper.optNonNullString("name") { value = it }
        assertNull(value)
    }

    @Test
    fun stringArrayKeepsDuplicatesInAListAndCollapsesThemInASet() {
        var list: List<String>? = null
        var set: Set<String>? = null
        helper.optNonNullStringArrayToList("ids") { list = it }
        helper.optNonNullStringArrayToSet("ids") { set = it }
        assertEquals(listOf("a", "a", "b"), list)
        assertEquals(setOf("a", "b"), set)
    }

    @Test
    fun doubleIsReadOnlyForPresentKeys() {
        var calls = 0
        var value: Double? = null
        helper.optNonNullDouble("absent") { calls++ }
        helper.optNonNullDouble("gain") { value = it }
        assertEquals(0, calls)
        // The callback for "gain" ran with NaN, while the absent key left calls at 0. NaN is
        // checked with isNaN rather than compared as a value.
        assertEquals(true, value!!.isNaN())
    }
}
