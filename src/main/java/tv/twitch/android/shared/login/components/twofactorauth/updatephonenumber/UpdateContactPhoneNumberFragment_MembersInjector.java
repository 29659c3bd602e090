/*
 * Static helper that sets the fragment's presenter field to the given instance; a null argument is
 * stored as is.
 */
package tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber;

public final class UpdateContactPhoneNumberFragment_MembersInjector {
  public static void injectPresenter(UpdateContactPhoneNumberFragment instance,
      UpdateContactPhoneNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
