/*
 * An injectable instance wrapper that passes a seed string to the static HashUtil.SHA1 and returns
 * the digest bytes unchanged.
 */
package tv.twitch.android.shared.experiments

import javax.inject.Inject
import tv.twitch.android.util.HashUtil

class HashUtilWrapper @Inject constructor() {
    fun SHA1(seed: String): ByteArray {
        return HashUtil.SHA1(seed)
    }
}
