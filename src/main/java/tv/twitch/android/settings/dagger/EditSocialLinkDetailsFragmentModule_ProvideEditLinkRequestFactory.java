/*
 * Produces the EditLinkRequest for EditSocialLinkDetailsFragmentModule by fetching the
 * EditSocialLinkDetailsFragment from its provider and passing it to the module's
 * provideEditLinkRequest. The request therefore comes from the fragment that is being set up, and
 * get and the static method share one path.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.settings.editprofile.EditLinkRequest;
import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment;

public final class EditSocialLinkDetailsFragmentModule_ProvideEditLinkRequestFactory implements Factory<EditLinkRequest> {
  private final EditSocialLinkDetailsFragmentModule module;
  /**
   * Kept as a Provider so the fragment is looked up at each get call and not captured when the
   * factory is constructed.
   */
  private final Provider<EditSocialLinkDetailsFragment> editSocialLinkDetailsFragmentProvider;

  public EditSocialLinkDetailsFragmentModule_ProvideEditLinkRequestFactory(EditSocialLinkDetailsFragmentModule module, Provider<EditSocialLinkDetailsFragment> editSocialLinkDetailsFragmentProvider) {
    this.module = module;
    this.editSocialLinkDetailsFragmentProvider = editSocialLinkDetailsFragmentProvider;
  }

  @Override
  public EditLinkRequest get() {
    return provideEditLinkRequest(module, editSocialLinkDetailsFragmentProvider.get());
  }

  public static EditSocialLinkDetailsFragmentModule_ProvideEditLinkRequestFactory create(EditSocialLinkDetailsFragmentModule module, Provider<EditSocialLinkDetailsFragment> editSocialLinkDetailsFragmentProvider) {
    return new EditSocialLinkDetailsFragmentModule_ProvideEditLinkRequestFactory(module, editSocialLinkDetailsFragmentProvider);
  }

    /**
     * The module's result goes through checkNotNullFromProvides, so a fragment that yields no
     * request makes provision throw and does not inject null.
     */
    public static EditLinkRequest provideEditLinkRequest(EditSocialLinkDetailsFragmentModule instance, EditSocialLinkDetailsFragment editSocialLinkDetailsFragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideEditLinkRequest(editSocialLinkDetailsFragment));
    }
}
