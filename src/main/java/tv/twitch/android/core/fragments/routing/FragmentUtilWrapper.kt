/*
 * Implements IFragmentRouter almost entirely by forwarding to the matching FragmentUtil helpers.
 * The few steps done here are: setting argument bundles on fragments before a call, choosing
 * between back-stack and no-back-stack replace helpers, and deciding between popping and finishing
 * the activity. The class keeps no per-instance state; the only shared value is the companion's
 * DIALOG_FRAGMENT_SHOWER. Dialog methods that take no shower pass that default into the generic
 * overloads, so every dialog shown without a custom shower ends up in DialogFragment.show.
 */
package tv.twitch.android.core.fragments.routing

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.IFragmentRouter.DialogFragmentShower

/**
 * The empty injectable constructor lets the dependency graph create this router without extra
 * bindings; since nothing is stored per instance, separate instances are interchangeable.
 */
class FragmentUtilWrapper @Inject constructor() : IFragmentRouter {

    override fun addDefaultFragmentWithoutBackStack(activity: FragmentActivity, fragment: Fragment, fragmentTag: String): Boolean {
        return FragmentUtil.addDefaultFragmentWithoutBackStack(activity, fragment, fragmentTag)
    }

    override fun addFragmentIfEmpty(fragmentActivity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle?) {
        FragmentUtil.addFragmentIfEmpty(fragmentActivity, fragment, fragmentTag, bundle)
    }

    override fun addFullScreenFragmentWithoutBackStack(activity: FragmentActivity, fragment: Fragment, arguments: Bundle, fragmentTag: String): Boolean {
        // Arguments are attached before delegation so the fragment already carries them when the
        // helper adds it. AndroidX rejects setArguments once a fragment is added and its state is
        // saved, so this must stay ahead of the helper call.
        fragment.arguments = arguments
        return FragmentUtil.addFullScreenFragmentWithoutBackStack(activity, fragment, fragmentTag)
    }

    override fun addOrRecreateFragment(fragmentActivity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle?) {
        FragmentUtil.addOrRecreateFragment(fragmentActivity, fragment, fragmentTag, bundle)
    }

    override fun addOrRecreateFragmentWithDefaultTransitions(
        activity: FragmentActivity,
        fragment: Fragment,
        fragmentTag: String,
        bundle: Bundle?
    ) {
        // Supplies a fixed animation set in the order enter, exit, popEnter, popExit: grow-fade
        // when entering, fast fade-out for the outgoing fragment, slow fade-in when returning, and
        // shrink-fade when popped. These fill the same positions the general overload below takes
        // from its caller.
        FragmentUtil.addOrRecreateFragmentWithTransition(
            activity,
            fragment,
            fragmentTag,
            bundle,
            R.anim.grow_fade_enter,
            R.anim.fade_out_fast,
            R.anim.fade_in_slow,
            R.anim.shrink_fade_exit
        )
    }

    override fun addOrRecreateFragmentWithTransition(
        activity: FragmentActivity,
        fragment: Fragment,
        fragmentTag: String,
        bundle: Bundle?,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int
    ) {
        FragmentUtil.addOrRecreateFragmentWithTransition(
            activity,
            fragment,
            fragmentTag,
            bundle,
            enterAnim,
            exitAnim,
            popEnterAnim,
            popExitAnim
        )
    }

    override fun addOrReturnToFragment(fragmentActivity: FragmentActivity, fragment: Fragment, fragmentTag: String, bundle: Bundle?, addToBackStack: Boolean) {
        FragmentUtil.addOrReturnToFragment(fragmentActivity, fragment, fragmentTag, bundle, addToBackStack)
    }

    override fun getCurrentFullscreenFragment(fragmentActivity: FragmentActivity): Fragment? {
        return FragmentUtil.getCurrentFullscreenFragment(fragmentActivity)
    }

    override fun getCurrentLandingFragment(activity: FragmentActivity): Fragment? {
        return FragmentUtil.getCurrentLandingFragment(activity)
    }

    override fun getLastVisibleFragment(activity: FragmentActivity): Fragment? {
        return FragmentUtil.getLastVisibleFragment(activity)
    }

    override fun isFragmentContainerEmpty(activity: FragmentActivity): Boolean {
        return FragmentUtil.isFragmentContainerEmpty(activity)
    }

    override fun popBackStackIgnoringIllegalStateException(fragmentManager: FragmentManager) {
        FragmentUtil.popBackStackIgnoringIllegalStateException(fragmentManager)
    }

    override fun popBackStackImmediateIgnoringIllegalStateException(fragmentManager: FragmentManager) {
        FragmentUtil.popBackStackImmediateIgnoringIllegalStateException(fragmentManager)
    }

    override fun popBackStackOrFinishActivity(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        // Chooses by back stack size: a count of 2 or 1 pops one entry, while a count of 0
        // finishes the activity, since there is nothing left to pop.
        if (fragmentManager.backStackEntryCount > 0) {
            // The immediate variant runs the pop synchronously, so the fragment manager's state is
            // already updated when this method returns.
            popBackStackImmediateIgnoringIllegalStateException(fragmentManager)
        } else {
            activity.finish()
        }
    }

    override fun popBackStackToTag(fragmentActivity: FragmentActivity, tag: String) {
        // FragmentUtil takes the tag before the activity, the reverse of this interface's
        // parameter order.
        FragmentUtil.popBackStackToTag(tag, fragmentActivity)
    }

    override fun popBackStackToTagInclusive(fragmentActivity: FragmentActivity, tag: String) {
        FragmentUtil.popBackStackToTagInclusive(tag, fragmentActivity)
    }

    override fun removeAndShowFragment(activity: FragmentActivity, dialogFragment: DialogFragment, fragmentTag: String) {
        // Sends the call through the generic overload with the default shower, with D inferred as
        // DialogFragment.
        removeAndShowFragment(activity, dialogFragment, fragmentTag, DIALOG_FRAGMENT_SHOWER)
    }

    override fun removeFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int
    ): Boolean {
        return FragmentUtil.removeFragment(
            activity,
            fragment,
            enterAnim,
            exitAnim,
            popEnterAnim,
            popExitAnim
        )
    }

    override fun replaceDefaultFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        fragmentTag: String,
        addToBackStack: Boolean
    ): Boolean {
        // A true flag uses the helper that records the replace on the back stack; false uses the
        // WithoutBackStack helper, so Back will not return to the previous fragment.
        return if (addToBackStack) {
            FragmentUtil.replaceDefaultFragment(activity, fragment, fragmentTag)
        } else {
            FragmentUtil.replaceDefaultFragmentWithoutBackStack(activity, fragment, fragmentTag)
        }
    }

    override fun replaceFullScreenFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        fragmentTag: String,
        bundle: Bundle?
    ): Boolean {
        // A null bundle leaves any arguments already on the fragment untouched. This differs from
        // replaceFullScreenFragmentWithoutBackStack, whose non-null Bundle always overwrites them.
        bundle?.let {
            fragment.arguments = it
        }
        return FragmentUtil.replaceFullScreenFragment(activity, fragment, fragmentTag)
    }

    override fun replaceFullScreenFragmentWithoutBackStack(
        activity: FragmentActivity,
        fragment: Fragment,
        arguments: Bundle,
        fragmentTag: String
    ): Boolean {
        fragment.arguments = arguments
        return FragmentUtil.replaceFullScreenFragmentWithoutBackStack(activity, fragment, fragmentTag)
    }

    override fun replaceOrRecreateFragment(
        fragmentActivity: FragmentActivity,
        fragment: Fragment,
        previousFragmentTag: String,
        newFragmentTag: String,
        bundle: Bundle?
    ) {
        FragmentUtil.replaceOrRecreateFragment(fragmentActivity, fragment, previousFragmentTag, newFragmentTag, bundle)
    }

    override fun showDialogFragmentIfEmpty(activity: FragmentActivity, dialogFragment: DialogFragment, fragmentTag: String): Fragment? {
        return showDialogFragmentIfEmpty(activity, dialogFragment, fragmentTag, DIALOG_FRAGMENT_SHOWER)
    }

    /**
     * This overload has no override modifier, so it is not part of IFragmentRouter and can only be
     * called on this class directly. The caller's shower decides how the typed dialog D is
     * actually shown.
     */
    fun <D : DialogFragment> removeAndShowFragment(
        activity: FragmentActivity,
        dialogFragment: D,
        fragmentTag: String,
        shower: DialogFragmentShower<D>
    ) {
        FragmentUtil.removeAndShowFragment(activity, dialogFragment, fragmentTag, shower)
    }

    /**
     * Returns the helper's result unchanged, and the caller's shower is passed through for the
     * show step.
     */
    override fun <D : DialogFragment> showDialogFragmentIfEmpty(
        activity: FragmentActivity,
        dialogFragment: D,
        fragmentTag: String,
        shower: DialogFragmentShower<D>
    ): Fragment? {
        return FragmentUtil.showDialogFragmentIfEmpty(activity, dialogFragment, fragmentTag, shower)
    }

    override fun showDialogFragment(dialogFragment: DialogFragment, transaction: FragmentTransaction, fragmentTag: String) {
        // Reuses the default shower, so this direct call shows the dialog exactly the way the
        // shower-less overloads do.
        DIALOG_FRAGMENT_SHOWER.showDialogFragment(dialogFragment, transaction, fragmentTag)
    }

    companion object {
        /**
         * A single stateless object shared by all instances. DialogFragment.show with a
         * transaction adds the dialog under the tag and commits that transaction itself.
         */
        private val DIALOG_FRAGMENT_SHOWER: DialogFragmentShower<DialogFragment> =
            object : DialogFragmentShower<DialogFragment> {
                override fun showDialogFragment(dialogFragment: DialogFragment, transaction: FragmentTransaction, fragmentTag: String) {
                    dialogFragment.show(transaction, fragmentTag)
                }
            }
    }
}
