package tv.twitch.android.network.graphql

import com.apollographql.apollo3.api.Optional

object GqlInspectionVariablePrinter {

    /** Appends [value] to [stringBuilder], using the string form of an [Optional]. */
    fun printValue(value: Any?, stringBuilder: StringBuilder) {
        // Checked first so an Optional is printed through its own toString rather than as a
        // general value.
        if (value is Optional<*>) {
            stringBuilder.append(value.toString())
        } else {
            stringBuilder.append(value)
        }
    }
}
