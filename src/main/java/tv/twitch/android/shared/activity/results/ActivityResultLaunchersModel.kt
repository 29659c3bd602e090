/*
 * Groups launcher handlers so that all of them can be registered in one call, in the set's
 * iteration order. Each handler throws if it is registered again, so calling this twice fails.
 * Equality and hash code follow the set's contents.
 */
package tv.twitch.android.shared.activity.results

/**
 * Holds a set of ActivityResultLauncherHandler and calls [ActivityResultLauncherHandler.registerForActivityResult] on each of them
 */
class ActivityResultLaunchersModel (
    private val launchers: Set<ActivityResultLauncherHandler<*, *>>
) {
    fun registerForActivityResult() {
        launchers.forEach {
            it.registerForActivityResult()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityResultLaunchersModel) return false
        return launchers == other.launchers
    }

    override fun hashCode(): Int = launchers.hashCode()

    override fun toString(): String = "ActivityResultLaunchersModel(launchers=$launchers)"
}
