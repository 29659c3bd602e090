/*
 * Injectable wrapper that binds a Context, so callers can query UiTestUtil.isRunningUiTests
 * without passing one.
 */
package tv.twitch.android.util

import android.content.Context
import javax.inject.Inject

class UiTestUtilHelper @Inject constructor(private val context: Context) {

    fun isRunningUiTests(): Boolean {
        return UiTestUtil.isRunningUiTests(context)
    }
}
