/*
 * Declares the fragment transactions used across the routers: adding, replacing, recreating,
 * removing and popping fragments, and showing dialog fragments on a FragmentActivity. Most calls
 * pair the fragment with a tag string, and several return a Boolean result.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

interface IFragmentRouter {
    fun addDefaultFragmentWithoutBackStack(activity: FragmentActivity, fragment: Fragment, fragmentTag: String): Boolean
    /**
     * Takes a nullable bundle of arguments for the fragment alongside its tag.
     */
    fun addFragmentIfEmpty(fragmentActivity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle?)
    /**
     * Unlike the default-container add above, this full-screen add also requires a non-null
     * arguments Bundle.
     */
    fun addFullScreenFragmentWithoutBackStack(activity: FragmentActivity, fragment: Fragment, arguments: Bundle, fragmentTag: String): Boolean
    /**
     * bundle defaults to null, so callers without arguments pass only the activity, fragment and
     * tag.
     */
    fun addOrRecreateFragment(fragmentActivity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle? = null)
    fun addOrRecreateFragmentWithDefaultTransitions( activity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle? )
    /**
     * The four animation resources follow the order of FragmentTransaction.setCustomAnimations:
     * enter, exit, pop enter, pop exit.
     */
    fun addOrRecreateFragmentWithTransition( activity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle?, enterAnim: Int, exitAnim: Int, popEnterAnim: Int, popExitAnim: Int )
    /**
     * addToBackStack defaults to true; pass false to make the change without a back stack entry.
     */
    fun addOrReturnToFragment(fragmentActivity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle?, addToBackStack: Boolean = true)
    /**
     * The three lookups return Fragment?, so callers must handle null.
     */
    fun getCurrentFullscreenFragment(fragmentActivity: FragmentActivity): Fragment?
    fun getCurrentLandingFragment(activity: FragmentActivity): Fragment?
    fun getLastVisibleFragment(activity: FragmentActivity): Fragment?
    fun isFragmentContainerEmpty(activity: FragmentActivity): Boolean
    /**
     * FragmentManager can throw IllegalStateException when popping after its state is saved. These
     * two calls take the manager itself rather than an activity, so any FragmentManager can be
     * passed.
     */
    fun popBackStackIgnoringIllegalStateException(fragmentManager: FragmentManager)
    /**
     * In FragmentManager, popBackStackImmediate runs the pop synchronously, while popBackStack
     * schedules it.
     */
    fun popBackStackImmediateIgnoringIllegalStateException(fragmentManager: FragmentManager)
    fun popBackStackOrFinishActivity(activity: FragmentActivity)
    fun popBackStackToTag(fragmentActivity: FragmentActivity, tag: String)
    /**
     * Inclusive matches the meaning of FragmentManager.POP_BACK_STACK_INCLUSIVE: the entry named
     * by tag is popped as well, rather than left on top.
     */
    fun popBackStackToTagInclusive(fragmentActivity: FragmentActivity, tag: String)
    /**
     * Takes a DialogFragment with its tag, the same pair the showDialogFragment calls use.
     */
    fun removeAndShowFragment(activity: FragmentActivity, dialogFragment: DialogFragment, fragmentTag: String)
    /**
     * All four animation ids default to 0, which FragmentTransaction treats as no animation.
     */
    fun removeFragment( activity: FragmentActivity, fragment: Fragment, enterAnim: Int = 0, exitAnim: Int = 0, popEnterAnim: Int = 0, popExitAnim: Int = 0 ): Boolean
    /**
     * addToBackStack defaults to true here as well.
     */
    fun replaceDefaultFragment( activity: FragmentActivity, fragment: Fragment, fragmentTag: String, addToBackStack: Boolean = true ): Boolean
    /**
     * This replace takes an optional bundle, while the no-back-stack variant below requires one.
     */
    fun replaceFullScreenFragment( activity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle? = null ): Boolean
    fun replaceFullScreenFragmentWithoutBackStack( activity: FragmentActivity, fragment: Fragment, arguments: Bundle, fragmentTag: String ): Boolean
    /**
     * Takes two tags: one for the fragment being replaced and one for the new fragment.
     */
    fun replaceOrRecreateFragment( fragmentActivity: FragmentActivity, fragment: Fragment, previousFragmentTag: String, newFragmentTag: String, bundle: Bundle? )
    /**
     * Both showDialogFragmentIfEmpty overloads return Fragment?. The generic one also takes a
     * DialogFragmentShower, so a dialog subtype can be shown by its own call.
     */
    fun showDialogFragmentIfEmpty(activity: FragmentActivity, dialogFragment: DialogFragment, fragmentTag: String): Fragment?
    fun <D : DialogFragment> showDialogFragmentIfEmpty( activity: FragmentActivity, dialogFragment: D, fragmentTag: String, shower: DialogFragmentShower<D> ): Fragment?
    fun showDialogFragment(dialogFragment: DialogFragment, transaction: FragmentTransaction, fragmentTag: String)

    /** Shows a dialog fragment through the given transaction, for dialogs that need their own show call. */
    fun interface DialogFragmentShower<D : DialogFragment> {
        // Because this is a fun interface, a lambda with these three parameters can be passed
        // wherever a shower is expected.
        fun showDialogFragment(dialogFragment: D, transaction: FragmentTransaction, fragmentTag: String)
    }
}
