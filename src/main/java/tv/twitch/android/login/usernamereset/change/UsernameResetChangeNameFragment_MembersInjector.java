/*
 * Sets the presenter and the annotation span helper on a UsernameResetChangeNameFragment by direct
 * field assignment. Each static method handles one dependency, and the two may be called in either
 * order.
 */
package tv.twitch.android.login.usernamereset.change;

import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper;

public final class UsernameResetChangeNameFragment_MembersInjector {
  public static void injectPresenter(UsernameResetChangeNameFragment instance,
      UsernameResetChangeNamePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnnotationSpanHelper(UsernameResetChangeNameFragment instance,
      AnnotationSpanHelper annotationSpanHelper) {
    instance.annotationSpanHelper = annotationSpanHelper;
  }
}
