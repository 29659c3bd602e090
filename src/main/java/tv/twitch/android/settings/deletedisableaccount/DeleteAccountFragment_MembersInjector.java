/*
 * Assigns the given presenter straight into the delete-account fragment's presenter field, and a
 * null argument is stored unchanged.
 */
package tv.twitch.android.settings.deletedisableaccount;

public final class DeleteAccountFragment_MembersInjector {
    public static void injectPresenter(DeleteAccountFragment deleteAccountFragment, DeleteAccountPresenter deleteAccountPresenter) {
        deleteAccountFragment.presenter = deleteAccountPresenter;
    }
}
