/*
 * Wraps a single Arkose token, which stays mutable, and Parceler can serialize it via @Parcel.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import org.parceler.Parcel

@Keep
@Parcel
data class ArkoseModel(
    var token: String
)
