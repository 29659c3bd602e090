package tv.twitch.android.core.strings

import java.util.Locale
import javax.inject.Inject

class LocalizedStringUtil @Inject constructor() {

    /**
     * Transforms a string according to locale rules.
     *
     * Ex: spanish makes the first letter lowercase
     */
    fun formatParamsAfterColon(
        parameter: String,
        locale: Locale = Locale.getDefault()
    ): String {
        //Add formatting rules ex: Spanish param first letter lowercase
        return when(locale.toString().lowercase(Locale.ROOT)) {
            "es_mx" -> {
                // Lowercases only the first character, for example "Hoy" becomes "hoy"; an empty
                // parameter is returned unchanged.
                parameter.replaceFirstChar { it.lowercase(Locale.ROOT) }
            }
            else -> parameter
        }
    }
}
