/*
 * Registers a factory for a per-fragment subcomponent under the HeapDumpDialogFragment class key,
 * so dagger-android can member-inject that fragment from the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.share.bug.report.heapdump.HeapDumpDialogFragment;

/**
 * Listing the subcomponent here makes it a child of whichever component installs this module, so
 * the subcomponent can use that component's bindings.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindHeapDumpDialogFragment.HeapDumpDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindHeapDumpDialogFragment {
  private MainActivityFragmentsBindingModule_BindHeapDumpDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(HeapDumpDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HeapDumpDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects HeapDumpDialogFragment. Each fragment instance gets its own injection
   * pass.
   */
  @Subcomponent
  public interface HeapDumpDialogFragmentSubcomponent extends AndroidInjector<HeapDumpDialogFragment> {
    /**
     * create(fragment) binds the fragment instance itself, so the instance can be injected inside
     * this small graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HeapDumpDialogFragment> {
    }
  }
}
