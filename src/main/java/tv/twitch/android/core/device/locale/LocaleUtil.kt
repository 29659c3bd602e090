package tv.twitch.android.core.device.locale

import java.util.Locale

/**
 * LocaleUtil which gives back various locale information. Simplifies logic for API usage /
 * differences on the JVM and the Android platform.  <br></br><br></br>
 *
 * Values meant for an API are lowercased with the POSIX locale (posixLocale) instead of
 * [Locale.getDefault].  <br></br><br></br>
 *
 *
 * Note: [Locale.getDefault] will give back the current locale set on the device through
 * system settings.  <br></br><br></br>
 *
 * @param defaultLocale
 * @param posixLocale Locale used only for lowercasing values sent to the API
 */
class LocaleUtil private constructor(private val defaultLocale: Locale, private val posixLocale: Locale) {

    /**
     * The POSIX variant keeps lowercasing independent of the device locale, so a Turkish default
     * locale cannot turn "I" into a dotless "ı" in values sent to the API.
     */
    constructor(defaultLocale: Locale) : this(defaultLocale, Locale("en", "US", "POSIX"))

    /**
     * Gets the language code as defined for use in an API.
     *
     *
     *
     * This is particularly useful if sending the value of the default locale represented as a language code to an API endpoint that may
     * not understand the language code in the correct format based on java.util.Locale language/country normalization which might get
     * performed automatically via a call to Locale.getDefault().
     *
     *
     * Note: We need to explicitly convert it to lower case for backend API
     *
     * @return API language code based on provided locale (or JVM default locale)
     */
    val apiLanguageCode: String
        get() = defaultLocale.language.lowercase(posixLocale)

    /**
     * Language and country code, joined with a dash "-"
     *
     * @return Language + country code joined with a dash ("-") in a language-country-code format
     */
    val apiLanguageCodeFromLocale: String
        get() = apiLanguageCode + "-" + defaultLocale.country.lowercase(posixLocale)

    /**
     * Country code.
     *
     *
     * Note: We need to explicitly convert it to lower case for backend API
     *
     * @return Country code based on provided locale (or JVM default locale)
     */
    val countryCode: String
        get() = defaultLocale.country.lowercase(posixLocale)

    /**
     * Country code (ISO), this is the same as [countryCode] just without forcing it
     * into lowercase.
     *
     * @return ISO country code based on provided locale (or JVM default locale)
     */
    val countryCodeIso: String
        get() = defaultLocale.country

    /**
     * Language code for the end-user based on Device setting.
     *
     * @return User language code
     */
    val userLanguageCode: String
        get() = defaultLocale.language

    /**
     * Returns the language tag for the default locale without lowercasing.
     *
     * @return The default locale's language tag.
     */
    val userLanguageTagNoLowerCase: String
        get() = defaultLocale.toLanguageTag()

    /**
     * Instances are immutable snapshots: a device locale change after construction is not seen
     * until a new LocaleUtil is created.
     */
    companion object {

        /**
         * Creates a LocaleUtil using the JVM Default Locale
         *
         * @return a LocaleUtil
         */
        @JvmStatic
        fun create(): LocaleUtil {
            // The default locale is read once here, so every property of the returned instance
            // reflects the locale at the time create was called.
            return LocaleUtil(Locale.getDefault())
        }
    }
}
