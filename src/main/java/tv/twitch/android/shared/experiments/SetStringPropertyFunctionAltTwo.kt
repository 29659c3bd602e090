/*
 * Wraps a bound mutable String? property as a (String?) -> Unit whose invocation stores the
 * argument, null included.
 */
package tv.twitch.android.shared.experiments

import kotlin.reflect.KMutableProperty0

class SetStringPropertyFunctionAltTwo(private val property: KMutableProperty0<String?>) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        property.set(p1)
    }
}
