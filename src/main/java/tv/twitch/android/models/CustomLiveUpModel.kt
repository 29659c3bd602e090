/*
 * Holds a message that may be null, with a flag marking the default.
 */
package tv.twitch.android.models

import androidx.annotation.Keep

@Keep
data class CustomLiveUpModel(val isDefault: Boolean, val message: String?)
