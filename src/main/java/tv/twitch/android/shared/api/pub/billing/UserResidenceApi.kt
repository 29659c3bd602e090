/*
 * Fetches and stores a user's residence as Rx Singles, and names the countries treated as taxable.
 * Storing needs a non-null postal code and a region, although UserResidence allows a null postal
 * code.
 */
package tv.twitch.android.shared.api.pub.billing

import io.reactivex.Single
import java.util.Locale

interface UserResidenceApi {
    fun fetchUserResidence(): Single<UserResidenceResponse>
    fun storeUserResidence(
        countryCode: String,
        postalCode: String,
        region: String
    ): Single<SetUserResidenceMutationResponse>

    companion object {
        // Built from locale country codes lowercased with Locale.ROOT, giving "us" and "ca", so
        // lookups must use lowercase codes.
        val TAXABLE_COUNTRIES_LIST = listOf(
            Locale.US.country.lowercase(Locale.ROOT),
            Locale.CANADA.country.lowercase(Locale.ROOT)
        )
    }
}
