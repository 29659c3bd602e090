/*
 * Tag styles, each holding an optional icon drawable id. DEFAULT holds null, meaning no icon.
 */
package tv.twitch.android.core.ui.kit.primitives

import tv.twitch.android.core.resources.R

enum class TagStyle(val imageRes: Int?) {
    DEFAULT(null),
    LOCKED(R.drawable.ic_lock_small),
    ADDABLE(R.drawable.ic_plus_small),
    REMOVABLE(R.drawable.ic_close_small),
}
