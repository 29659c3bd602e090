/*
 * Writes a presenter and an annotation span helper into a UsernameResetIntroductionFragment's
 * fields through two independent static setters. The setters do not validate their arguments, and
 * the calls need no particular order.
 */
package tv.twitch.android.login.usernamereset.introduction;

import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper;

public final class UsernameResetIntroductionFragment_MembersInjector {
  public static void injectPresenter(UsernameResetIntroductionFragment instance,
      UsernameResetIntroductionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnnotationSpanHelper(UsernameResetIntroductionFragment instance,
      AnnotationSpanHelper annotationSpanHelper) {
    instance.annotationSpanHelper = annotationSpanHelper;
  }
}
