/*
 * Sets the three injected fields of TurboSubscriptionDialogFragment, with one static method per
 * field that does a plain assignment. The fields are written directly, so they must stay visible
 * to this package; the shown code imposes no order between the calls.
 */
package tv.twitch.android.shared.turbo.fragment;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter;
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper;

public final class TurboSubscriptionDialogFragment_MembersInjector {
  public static void injectPresenter(TurboSubscriptionDialogFragment instance,
      TurboSubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnnotationSpanHelper(TurboSubscriptionDialogFragment instance,
      AnnotationSpanHelper annotationSpanHelper) {
    instance.annotationSpanHelper = annotationSpanHelper;
  }

  public static void injectExperienceHelper(TurboSubscriptionDialogFragment instance,
      Experience.Helper experienceHelper) {
    instance.experienceHelper = experienceHelper;
  }
}
