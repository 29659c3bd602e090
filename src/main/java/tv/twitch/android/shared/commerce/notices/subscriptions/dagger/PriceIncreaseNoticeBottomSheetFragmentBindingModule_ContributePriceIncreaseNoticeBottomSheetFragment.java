/*
 * Registers the factory of a subcomponent that injects PriceIncreaseNoticeBottomSheetFragment into
 * the class-keyed map of AndroidInjector factories. Listing the subcomponent on the module is what
 * lets Dagger build the factory that the @Binds method takes. The private constructor leaves the
 * module as bindings only.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticeBottomSheetFragment;

@Module(subcomponents = PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeBottomSheetFragment.PriceIncreaseNoticeBottomSheetFragmentSubcomponent.class)
public abstract class PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeBottomSheetFragment {
  private PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeBottomSheetFragment() {
  }

  /**
   * The key is the fragment's exact class, because a dispatching injector looks factories up by an
   * instance's runtime class, so a subclass of the fragment would not find this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(PriceIncreaseNoticeBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PriceIncreaseNoticeBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Dagger-Android subcomponent that injects the bottom sheet fragment's members; its generated
   * factory is what the binding module registers for this fragment type.
   */
  @Subcomponent
  public interface PriceIncreaseNoticeBottomSheetFragmentSubcomponent extends AndroidInjector<PriceIncreaseNoticeBottomSheetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PriceIncreaseNoticeBottomSheetFragment> {
    }
  }
}
