/*
 * visibility maps null or blank text to GONE and anything else to VISIBLE. isValidEmail tests the
 * text against Android's EMAIL_ADDRESS pattern.
 */
package tv.twitch.android.util

import android.util.Patterns
import android.view.View

val CharSequence?.visibility: Int
    get() = if (!this.isNullOrBlank()) View.VISIBLE else View.GONE

fun CharSequence.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
