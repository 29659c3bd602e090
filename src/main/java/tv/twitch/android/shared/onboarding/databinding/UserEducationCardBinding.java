/*
 * Holds typed references to the views of the user education card layout, so callers do not have to
 * look each view up again. The static bind method takes an already inflated root and casts it to
 * ConstraintLayout. It finds each required child by resource id and passes them all to the private
 * constructor, while getRoot hands back the root. Any absent child stops binding with a
 * NullPointerException naming that id, so a layout edit that drops or renames a view fails at bind
 * time.
 */
package tv.twitch.android.shared.onboarding.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.onboarding.R;

public final class UserEducationCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout educationCard;

  @NonNull
  public final TextView educationContinue;

  @NonNull
  public final TextView educationCta;

  @NonNull
  public final ImageView educationIcon;

  @NonNull
  public final FrameLayout educationPreviewLayout;

  @NonNull
  public final TextView educationSkip;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final AppCompatTextView educationTitle;

  /**
   * A ConstraintLayout helper rather than a visible widget, but it is still required, so bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final Barrier illustrationBarrier;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private UserEducationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout educationCard, @NonNull TextView educationContinue,
      @NonNull TextView educationCta, @NonNull ImageView educationIcon,
      @NonNull FrameLayout educationPreviewLayout, @NonNull TextView educationSkip,
      @NonNull TextView educationText, @NonNull AppCompatTextView educationTitle,
      @NonNull Barrier illustrationBarrier) {
    this.rootView = rootView;
    this.educationCard = educationCard;
    this.educationContinue = educationContinue;
    this.educationCta = educationCta;
    this.educationIcon = educationIcon;
    this.educationPreviewLayout = educationPreviewLayout;
    this.educationSkip = educationSkip;
    this.educationText = educationText;
    this.educationTitle = educationTitle;
    this.illustrationBarrier = illustrationBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the card layout itself, not a parent of it: the root is cast to
   * ConstraintLayout, so another view type throws ClassCastException before any lookup.
   */
  @NonNull
  public static UserEducationCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception
    // below; a full pass returns from inside the block.
    missingId: {
      // The card is the root itself, so no lookup is done for it and it can never be the missing
      // view.
      ConstraintLayout educationCard = (ConstraintLayout) rootView;

      id = R.id.education_continue;
      // findChildViewById searches the descendants of rootView for the id, and the result is cast
      // by assignment, so a view of another class with this id throws ClassCastException rather
      // than giving null.
      TextView educationContinue = ViewBindings.findChildViewById(rootView, id);
      if (educationContinue == null) {
        break missingId;
      }

      id = R.id.education_cta;
      TextView educationCta = ViewBindings.findChildViewById(rootView, id);
      if (educationCta == null) {
        break missingId;
      }

      id = R.id.education_icon;
      ImageView educationIcon = ViewBindings.findChildViewById(rootView, id);
      if (educationIcon == null) {
        break missingId;
      }

      id = R.id.education_preview_layout;
      FrameLayout educationPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (educationPreviewLayout == null) {
        break missingId;
      }

      id = R.id.education_skip;
      TextView educationSkip = ViewBindings.findChildViewById(rootView, id);
      if (educationSkip == null) {
        break missingId;
      }

      id = R.id.education_text;
      TextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = R.id.education_title;
      AppCompatTextView educationTitle = ViewBindings.findChildViewById(rootView, id);
      if (educationTitle == null) {
        break missingId;
      }

      id = R.id.illustration_barrier;
      Barrier illustrationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (illustrationBarrier == null) {
        break missingId;
      }

      return new UserEducationCardBinding((ConstraintLayout) rootView, educationCard,
          educationContinue, educationCta, educationIcon, educationPreviewLayout, educationSkip,
          educationText, educationTitle, illustrationBarrier);
    }
    // getResourceName turns the int id into its full package:id/name form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
