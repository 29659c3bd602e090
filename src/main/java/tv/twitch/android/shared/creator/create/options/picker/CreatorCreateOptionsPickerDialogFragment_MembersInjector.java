/*
 * Assigns the presenter straight into the fragment's presenter field, so that field must stay
 * visible to this package.
 */
package tv.twitch.android.shared.creator.create.options.picker;

public final class CreatorCreateOptionsPickerDialogFragment_MembersInjector {


  public static void injectPresenter(CreatorCreateOptionsPickerDialogFragment instance, CreatorCreateOptionsPickerPresenter presenter) {

    instance.presenter = presenter;
  }
}
