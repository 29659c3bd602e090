/*
 * Wraps the activity's support FragmentManager so that callers can place fragments in two fixed
 * containers: the default container and the full-screen container. Commits and back stack pops go
 * through the private helpers at the end of the file, which catch IllegalStateException, log it
 * and report it. The simple methods build one transaction and commit it. The FabricUtil-based
 * methods look up existing fragments by tag, pop the back stack where needed, and then add through
 * addNewFragmentToDefaultLayout. Recreation paths wrap their pops and adds in FragmentRecreation
 * start/stop calls, and executePendingTransactions runs the queued transactions in order before
 * the stop call.
 */
package tv.twitch.android.core.fragments.routing

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import tv.twitch.android.app.core.ActivityUtil
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.crashreporter.FabricUtil
import tv.twitch.android.core.fragments.FragmentRecreation
import tv.twitch.android.core.fragments.ScrollableTab
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.util.Logger

/**
 * One stop shop for handling fragment transactions. Commits and back stack pops that throw an
 * IllegalStateException are logged and reported instead of crashing.
 */
class FragmentUtil {

    companion object {

        // Default container ID is the layout resource that children should be swapped out of.
        @JvmField
        val DEFAULT_FRAGMENT_CONTAINER_ID = R.id.fragment_container
        val FULL_SCREEN_CONTAINER_ID = R.id.fullscreen_layout

        // region Non-live data fragment management

        /**
         * Replaces the current full-screen fragment (if any) with the passed-in Fragment and adds it to the back stack.
         */
        fun replaceFullScreenFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String): Boolean {
            // replace() removes every fragment currently in the full-screen container before
            // adding this one, and the back stack entry is named with the tag so popBackStackToTag
            // and the tag-based pops can find it later.
            val ft = activity.supportFragmentManager
                    .beginTransaction()
                    .replace(FULL_SCREEN_CONTAINER_ID, fragment, fragmentTag)
                    .addToBackStack(fragmentTag)
            // Returns true only when commit() did not throw, and commit() only schedules the
            // transaction, so true means "queued", not "applied".
            return commitIgnoringIllegalStateException(ft)
        }

        /**
         * Replaces the current full-screen fragment (if any) with the passed-in Fragment without a back stack entry.
         */
        fun replaceFullScreenFragmentWithoutBackStack(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String): Boolean {
            // Without a back stack entry, a back press cannot restore the fragment that this
            // replace removed.
            val ft = activity.supportFragmentManager
                    .beginTransaction()
                    .replace(FULL_SCREEN_CONTAINER_ID, fragment, fragmentTag)
            return commitIgnoringIllegalStateException(ft)
        }

        /**
         * Adds the given fragment to the full-screen container without a back stack entry.
         */
        fun addFullScreenFragmentWithoutBackStack(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String): Boolean {
            // add() stacks on top of whatever the container already holds instead of removing it.
            val ft = activity.supportFragmentManager
                    .beginTransaction()
                    .add(FULL_SCREEN_CONTAINER_ID, fragment, fragmentTag)
            return commitIgnoringIllegalStateException(ft)
        }

        /**
         * Replaces the current default-container fragment (if any) with the passed-in Fragment and adds it to the back stack.
         */
        fun replaceDefaultFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String): Boolean {
            // Same as the full-screen variant but targets the default container; the tag doubles
            // as the back stack entry name.
            val ft = activity.supportFragmentManager.beginTransaction()
                    .replace(DEFAULT_FRAGMENT_CONTAINER_ID, fragment, fragmentTag)
                    .addToBackStack(fragmentTag)
            return commitIgnoringIllegalStateException(ft)
        }

        /**
         * Replaces the current default-container fragment (if any) with the passed-in Fragment without a back stack entry.
         */
        fun replaceDefaultFragmentWithoutBackStack(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String): Boolean {
            val ft = activity.supportFragmentManager.beginTransaction()
                    .replace(DEFAULT_FRAGMENT_CONTAINER_ID, fragment, fragmentTag)
            return commitIgnoringIllegalStateException(ft)
        }

        /**
         * Adds the given fragment to the default container without a back stack entry.
         */
        fun addDefaultFragmentWithoutBackStack(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String): Boolean {
            val ft = activity.supportFragmentManager
                    .beginTransaction()
                    .add(DEFAULT_FRAGMENT_CONTAINER_ID, fragment, fragmentTag)
            return commitIgnoringIllegalStateException(ft)
        }

        /**
         * Adds the passed-in Fragment to the default container only if the container is empty.
         */
        fun addFragmentIfEmpty(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                fragmentArgs: Bundle?) {
            // Each of these convenience overloads creates a fresh FabricUtil with
            // FabricUtil.create() on every call and delegates to the overload that takes one.
            val fabricUtil: FabricUtil = FabricUtil.create()
            addFragmentIfEmpty(activity, fragment, fragmentTag, fragmentArgs, fabricUtil)
        }

        /**
         * Delegates with all four animation IDs left at their default of 0.
         */
        fun addOrRecreateFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                args: Bundle?) {
            val fabricUtil: FabricUtil = FabricUtil.create()
            addOrRecreateFragment(activity, fragment, fragmentTag, args, fabricUtil)
        }

        fun replaceOrRecreateFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                previousFragmentTag: String,
                newFragmentTag: String,
                args: Bundle?) {
            val fabricUtil: FabricUtil = FabricUtil.create()
            replaceOrRecreateFragment(activity, fragment, previousFragmentTag, newFragmentTag, args, fabricUtil)
        }

        fun addOrReturnToFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                args: Bundle?,
                addToBackStack: Boolean) {
            val fabricUtil: FabricUtil = FabricUtil.create()
            addOrReturnToFragment(
                    activity,
                    fragment,
                    fragmentTag,
                    args,
                    fabricUtil,
                    addToBackStack
            )
        }

        /**
         * The removal runs with the given custom animations; the result is false when commit()
         * threw IllegalStateException and true otherwise.
         */
        fun removeFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                enterAnimIdentifier: Int,
                exitAnimIdentifier: Int,
                popEnterAnimIdentifier: Int,
                popExitAnimIdentifier: Int
        ): Boolean {
            val ft = activity.supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                            enterAnimIdentifier,
                            exitAnimIdentifier,
                            popEnterAnimIdentifier,
                            popExitAnimIdentifier
                    )
                    .remove(fragment)

            return commitIgnoringIllegalStateException(ft)
        }

        /**
         * Same flow as addOrRecreateFragment, but with explicit enter, exit, pop-enter and
         * pop-exit animation resources for the replace transaction.
         */
        fun addOrRecreateFragmentWithTransition(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                args: Bundle?,
                enterAnimIdentifier: Int,
                exitAnimIdentifier: Int,
                popEnterAnimIdentifier: Int,
                popExitAnimIdentifier: Int
        ) {
            val fabricUtil: FabricUtil = FabricUtil.create()
            addOrRecreateFragment(
                    activity,
                    fragment,
                    fragmentTag,
                    args,
                    fabricUtil,
                    enterAnimIdentifier,
                    exitAnimIdentifier,
                    popEnterAnimIdentifier,
                    popExitAnimIdentifier
            )
        }

        /**
         * findFragmentById reflects only executed transactions, so a fragment whose commit is
         * still pending is not returned yet; null means the container is empty.
         */
        fun getCurrentLandingFragment(activity: FragmentActivity): Fragment? {
            return activity.supportFragmentManager.findFragmentById(
                    DEFAULT_FRAGMENT_CONTAINER_ID
            )
        }

        fun getCurrentFullscreenFragment(activity: FragmentActivity): Fragment? {
            return activity.supportFragmentManager.findFragmentById(FULL_SCREEN_CONTAINER_ID)
        }

        /**
         * True when no executed transaction has placed a fragment in the default container.
         */
        fun isFragmentContainerEmpty(activity: FragmentActivity): Boolean {
            return activity.supportFragmentManager.findFragmentById(DEFAULT_FRAGMENT_CONTAINER_ID) == null
        }

        /**
         * A null name with flags 0 pops only the top entry, asynchronously.
         */
        fun popBackStackIgnoringIllegalStateException(manager: FragmentManager) {
            popBackStackIgnoringIllegalStateException(manager, null, 0)
        }

        /**
         * Like the method above, but the pop happens before this call returns.
         */
        fun popBackStackImmediateIgnoringIllegalStateException(manager: FragmentManager) {
            popBackStackImmediateIgnoringIllegalStateException(manager, null, 0)
        }

        /**
         * Pops the back stack so that the entry with the given tag is on top.
         * If no entry with that tag exists, the whole back stack is popped.
         */
        fun popBackStackToTag(tag: String, activity: FragmentActivity) {
            val manager = activity.supportFragmentManager

            // Nothing to pop on an empty stack; this guard also keeps getBackStackEntryAt from
            // being called with index -1.
            if (manager.backStackEntryCount <= 0) {
                return
            }

            // Example: stack [A, B, C] and tag C returns here with no change; tag B falls through
            // and pops only C.
            val topEntry = manager.backStackEntryCount - 1
            val topEntryName = manager.getBackStackEntryAt(topEntry).name
            if (tag == topEntryName) { // prevent an extra pop on the backstack
                return
            }

            // We could not find an existing instance of this fragment, go back to root
            if (!isFragmentInBackStack(manager, tag)) {
                // Pops inclusively down to the name of the bottom entry. Example: stack [A, B, C]
                // and an unknown tag D leaves an empty stack when A's name appears only at the
                // bottom.
                popBackStackImmediateIgnoringIllegalStateException(
                        manager,
                        manager.getBackStackEntryAt(0).name,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                return
            }

            // Flags 0 keep the tagged entry itself, so it ends up on top; the pop is immediate, so
            // the stack is already updated when this method returns.
            popBackStackImmediateIgnoringIllegalStateException(manager, tag, 0)
        }

        /**
         * Pops the entry named by the tag and everything above it, immediately; the empty-stack
         * case returns without calling the manager.
         */
        fun popBackStackToTagInclusive(tag: String, activity: FragmentActivity) {
            val manager = activity.supportFragmentManager

            if (manager.backStackEntryCount == 0) {
                return
            }
            popBackStackImmediateIgnoringIllegalStateException(
                    manager, tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        fun getLastVisibleFragment(activity: FragmentActivity): Fragment {
            val fragments = activity.supportFragmentManager.fragments
            // last() throws NoSuchElementException when the manager holds no fragments, so callers
            // must be sure at least one fragment has been added.
            return fragments.last()
        }

        // endregion

        // region Fragment management with FabricUtil

        fun addOrRecreateFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                fragmentArgs: Bundle?,
                fabric: FabricUtil,
                enterAnimIdentifier: Int = 0,
                exitAnimIdentifier: Int = 0,
                popEnterAnimIdentifier: Int = 0,
                popExitAnimIdentifier: Int = 0
        ) {
            // Returns without touching the FragmentManager when ActivityUtil reports the activity
            // as invalid.
            if (ActivityUtil.isActivityInvalid(activity)) {
                return
            }

            val fragmentManager = activity.supportFragmentManager
            try {
                val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
                if (existingFragment != null) {
                    // fragment is already in the stack; recreate it by popping it off the back stack first
                    FragmentRecreation.startRecreating(fragmentManager, fragmentTag)
                    popBackStackIgnoringIllegalStateException(
                            fragmentManager,
                            fragmentTag,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }

                // Arguments are set before the fragment is committed; a null Bundle clears any
                // arguments the instance already had.
                fragment.arguments = fragmentArgs
                addNewFragmentToDefaultLayout(
                        activity,
                        fragment,
                        fragmentTag,
                        fabric,
                        enterAnimIdentifier,
                        exitAnimIdentifier,
                        popEnterAnimIdentifier,
                        popExitAnimIdentifier
                )
                // Forces the queued pop and replace to run now, so that they execute between
                // startRecreating and stopRecreating.
                fragmentManager.executePendingTransactions()
            } finally {
                // The finally block ends recreation even if a pop or commit throws; it runs even
                // when startRecreating was never called because no fragment had the tag.
                FragmentRecreation.stopRecreating()
            }
        }

        fun replaceOrRecreateFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                previousFragmentTag: String,
                newFragmentTag: String,
                fragmentArgs: Bundle?,
                fabric: FabricUtil
        ) {
            if (ActivityUtil.isActivityInvalid(activity)) {
                return
            }

            val fragmentManager = activity.supportFragmentManager
            // Both lookups run before any pop, so they reflect the stack as it was when the call
            // started.
            val previousFragment = fragmentManager.findFragmentByTag(previousFragmentTag)
            val existingFragment = fragmentManager.findFragmentByTag(newFragmentTag)

            try {
                // pop backstack to last tag
                if (previousFragment != null) {
                    // Pops the previous fragment's entry and everything above it; this is not
                    // wrapped in a recreation start, unlike the pop for the new tag.
                    popBackStackIgnoringIllegalStateException(
                            fragmentManager,
                            previousFragmentTag,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }

                // pop backstack to new tag
                if (existingFragment != null) {
                    // fragment is already in the stack; recreate it by popping it off the back stack first
                    FragmentRecreation.startRecreating(fragmentManager, newFragmentTag)
                    popBackStackIgnoringIllegalStateException(
                            fragmentManager,
                            newFragmentTag,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }

                // Both pops are queued before this add, and executePendingTransactions below
                // applies all three in the order they were queued.
                fragment.arguments = fragmentArgs
                addNewFragmentToDefaultLayout(activity, fragment, newFragmentTag, fabric)
                fragmentManager.executePendingTransactions()
            } finally {
                FragmentRecreation.stopRecreating()
            }
        }

        /**
         * Unlike the recreate variants, this does not check the activity's validity and does not
         * execute pending transactions, so the pop or the commit may finish after the method
         * returns.
         */
        fun addOrReturnToFragment(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                fragmentArgs: Bundle?,
                fabric: FabricUtil,
                addToBackStack: Boolean
        ) {
            val fragmentManager = activity.supportFragmentManager
            val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)

            if (existingFragment != null) {
                // If the fragment is already in the back stack, pop back to that fragment
                // instead of adding a new fragment
                val landingFragment = getCurrentLandingFragment(activity)
                // When the tab with this tag is already the fragment in the default container,
                // popping would change nothing, so the tab scrolls itself to the top instead.
                if (existingFragment is ScrollableTab && existingFragment === landingFragment) { // no net change, scroll to top
                    existingFragment.scrollToTop()
                } else {
                    // The passed-in fragment and fragmentArgs are not used on this path; if the
                    // tag has no back stack entry, popBackStackToTag unwinds to the bottom entry
                    // instead.
                    popBackStackToTag(fragmentTag, activity)
                }
            } else {
                // No fragment with this tag exists yet, so add the new instance
                fragment.arguments = fragmentArgs
                // addToBackStack decides whether a back press can undo this add.
                addNewFragmentToDefaultLayout(activity, fragment, fragmentTag, fabric, addToBackStack = addToBackStack)
            }
        }

        fun addFragmentIfEmpty(
                activity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                fragmentArgs: Bundle?,
                fabric: FabricUtil
        ) {
            val fragmentManager = activity.supportFragmentManager
            // The check sees only executed transactions, so two calls made before the first commit
            // runs can both add a fragment.
            if (fragmentManager.findFragmentById(DEFAULT_FRAGMENT_CONTAINER_ID) == null) {
                fragment.arguments = fragmentArgs
                // Added without a back stack entry, so back navigation cannot remove this first
                // fragment from the container.
                addNewFragmentToDefaultLayout(activity, fragment, fragmentTag, fabric, addToBackStack = false)
            }
        }

        /**
         * The default shower calls DialogFragment.show(transaction, tag), which adds the dialog to
         * the transaction and commits it; a custom shower must commit the transaction itself.
         */
        fun <D : DialogFragment> showDialogFragmentIfEmpty(
                activity: FragmentActivity,
                dialogFragment: D,
                fragmentTag: String,
                shower: IFragmentRouter.DialogFragmentShower<D> = object : IFragmentRouter.DialogFragmentShower<D> {
                    override fun showDialogFragment(dialogFragment: D, transaction: FragmentTransaction, fragmentTag: String) {
                        dialogFragment.show(transaction, fragmentTag)
                    }
                }
        ): Fragment {
            var fragment: Fragment = dialogFragment
            val fragmentManager = activity.supportFragmentManager
            val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
            // The dialog is shown only when no fragment already has this tag, which prevents
            // duplicate dialogs for the same tag.
            if (existingFragment == null) {
                val transaction = fragmentManager.beginTransaction()
                shower.showDialogFragment(dialogFragment, transaction, fragmentTag)
            } else {
                // Returns the existing fragment, which may not be of type D, so the return type is
                // Fragment rather than D.
                fragment = existingFragment
            }
            return fragment
        }

        fun <D : DialogFragment> removeAndShowFragment(activity: FragmentActivity, dialogFragment: D, fragmentTag: String, shower: IFragmentRouter.DialogFragmentShower<D>) {
            val fragmentManager = activity.supportFragmentManager
            // The removal and the new show share a single transaction, so the old fragment leaves
            // and the new dialog appears in the same commit.
            val ft = fragmentManager.beginTransaction()
            val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
            if (existingFragment != null) {
                ft.remove(existingFragment)
            }
            // Nothing here commits ft; the shower is responsible for the commit, as the default
            // shower in showDialogFragmentIfEmpty does through show().
            shower.showDialogFragment(dialogFragment, ft, fragmentTag)
        }

        // endregion

        // region Private helpers

        private fun isFragmentInBackStack(
                fragmentManager: FragmentManager,
                fragmentTag: String
        ): Boolean {
            // Scans every entry from bottom to top; entries with a null name are skipped, and the
            // match ignores case.
            val backStackEntryCount = fragmentManager.backStackEntryCount
            for (i in 0 until backStackEntryCount) {
                val name = fragmentManager.getBackStackEntryAt(i).name
                if (name != null && name.equals(fragmentTag, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

        /**
         * Shared by every FabricUtil-based add. Animation IDs of 0 mean no custom animation, and
         * the default is to add a back stack entry named with the tag.
         */
        private fun addNewFragmentToDefaultLayout(
                fragmentActivity: FragmentActivity,
                fragment: Fragment,
                fragmentTag: String,
                fabricUtil: FabricUtil,
                enterAnimIdentifier: Int = 0,
                exitAnimIdentifier: Int = 0,
                popEnterAnimIdentifier: Int = 0,
                popExitAnimIdentifier: Int = 0,
                addToBackStack: Boolean = true
        ) {
            // Hands the tag to FabricUtil before the transaction is built, so it is recorded even
            // if the commit later fails.
            fabricUtil.tagFabricFragmentInfo(fragmentTag, false)

            val ft = fragmentActivity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            enterAnimIdentifier,
                            exitAnimIdentifier,
                            popEnterAnimIdentifier,
                            popExitAnimIdentifier
                    )
                    .replace(DEFAULT_FRAGMENT_CONTAINER_ID, fragment, fragmentTag)

            // The entry name equals the tag, which is what the tag-based pops elsewhere in this
            // file search for.
            if (addToBackStack) {
                ft.addToBackStack(fragmentTag)
            }
            // The Boolean result is discarded, so callers of the add methods cannot tell whether
            // the commit threw.
            commitIgnoringIllegalStateException(ft)
        }

        private fun commitIgnoringIllegalStateException(transaction: FragmentTransaction): Boolean {
            // committing a fragment transaction can throw an IllegalStateException;
            // log and report it instead of crashing
            try {
                // commit() throws IllegalStateException when called after the activity has saved
                // its state, and it does not execute the transaction immediately.
                transaction.commit()
            } catch (e: IllegalStateException) {
                Logger.e("caught illegal state exception: $e")
                CrashReporter.logException(e)
                // False tells the caller that nothing was queued.
                return false
            }

            return true
        }

        /**
         * popBackStack only enqueues the pop, so the stack changes later; a name with no matching
         * entry pops nothing.
         */
        private fun popBackStackIgnoringIllegalStateException(manager: FragmentManager, name: String?, flags: Int) {
            // popping a transaction from the stack can throw an IllegalStateException;
            // log and report it instead of crashing
            try {
                manager.popBackStack(name, flags)
            } catch (e: IllegalStateException) {
                Logger.e("caught illegal state exception: $e")
                CrashReporter.logException(e)
            }
        }

        private fun popBackStackImmediateIgnoringIllegalStateException(manager: FragmentManager, name: String?, flags: Int) {
            // popping a transaction from the stack can throw an IllegalStateException;
            // log and report it instead of crashing
            try {
                // popBackStackImmediate runs the pop before returning; its Boolean result, which
                // says whether anything was popped, is ignored here.
                manager.popBackStackImmediate(name, flags)
            } catch (e: IllegalStateException) {
                Logger.e("caught illegal state exception: $e")
                CrashReporter.logException(e)
            }
        }

        // endregion
    }
}
