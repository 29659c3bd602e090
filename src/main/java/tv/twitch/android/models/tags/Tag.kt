package tv.twitch.android.models.tags

import android.os.Parcelable

/**
 * Sealed so every tag kind lives in this package; each subclass must provide its own Parcelable
 * CREATOR.
 */
sealed class Tag(open val name: String) : Parcelable {
    /**
     * Name that is displayed to the user.
     */
    abstract val displayName: String
    /**
     * Property name that is tracked for analytics.
     */
    abstract val trackingProperty: String
    /**
     * Name that is tracked for analytics.
     */
    abstract val trackingString: String
}
