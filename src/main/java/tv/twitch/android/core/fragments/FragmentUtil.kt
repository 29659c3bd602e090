/*
 * Looks up a child fragment by tag and checks its class, returning null when absent and failing
 * when present with another type.
 */
package tv.twitch.android.core.fragments

import androidx.fragment.app.Fragment

fun <FragmentType : Fragment> Fragment.findTypedChildFragment(
    fragmentClass: Class<FragmentType>,
    tag: String,
): FragmentType? {
    val fragment = childFragmentManager.findFragmentByTag(tag) ?: return null
    check(fragmentClass.isInstance(fragment)) { "Expected $fragmentClass fragment with tag: $tag, but was: $fragment" }
    return fragmentClass.cast(fragment)
}

/**
 * Throws IllegalStateException when no child fragment has the tag.
 */
fun <FragmentType : Fragment> Fragment.requireTypedChildFragment(
    fragmentClass: Class<FragmentType>,
    tag: String,
) = checkNotNull(findTypedChildFragment(fragmentClass, tag)) {
    "Expected $fragmentClass fragment with tag: $tag, but was null"
}
