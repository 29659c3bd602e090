package tv.twitch.android.core.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Utils for fragment recreation.
 */
class FragmentRecreation {
    /**
     * Held in a companion object, so one recreation state is shared by every fragment manager in
     * the process.
     */
    private sealed class State {
        object NotRecreating : State()

        data class Recreating(
            // The tag of the fragment just before the recreated fragment (so the fragment that will be recreated
            // will be the one after this one). Null if the recreated fragment will be the first to be launched.
            val tagBeforeRecreatedFragment: String?
        ) : State()
    }

    companion object {
        private var state: State = State.NotRecreating

        /**
         * A null tag never matches, so when no predecessor was found no fragment is treated as
         * just before the recreated one.
         */
        @JvmStatic
        fun isJustBeforeRecreatedFragment(fragment: Fragment): Boolean =
            when (state) {
                State.NotRecreating -> false
                is State.Recreating ->
                    (state as State.Recreating).tagBeforeRecreatedFragment != null
                        && (state as State.Recreating).tagBeforeRecreatedFragment == fragment.tag
            }

        /**
         * Searches the back stack from the top down, so with duplicate names the topmost match
         * wins. For entries [a, b, c] and target "c", the index is 2 and the stored tag is "b".
         */
        fun startRecreating(fragmentManager: FragmentManager, fragmentTagWillBeRecreated: String?) {
            val targetIndex = (fragmentManager.backStackEntryCount - 1 downTo 0)
                .firstOrNull { fragmentManager.getBackStackEntryAt(it).name == fragmentTagWillBeRecreated }

            // A target that is missing or at index 0 has no entry before it, so recreation is
            // still flagged but with a null tag.
            state = if (targetIndex != null && targetIndex > 0) {
                val tagBeforeRecreatedFragment = fragmentManager.getBackStackEntryAt(targetIndex - 1).name
                State.Recreating(tagBeforeRecreatedFragment = tagBeforeRecreatedFragment)
            } else {
                State.Recreating(tagBeforeRecreatedFragment = null)
            }
        }

        /**
         * Must follow startRecreating once recreation ends, or isJustBeforeRecreatedFragment keeps
         * answering from the stale tag.
         */
        fun stopRecreating() {
            state = State.NotRecreating
        }
    }
}
