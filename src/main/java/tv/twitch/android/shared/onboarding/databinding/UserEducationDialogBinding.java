/*
 * Binds the dialog layout, whose FrameLayout root contains the user education card. inflate builds
 * the view tree and delegates to bind. bind finds the card by id and binds it with
 * UserEducationCardBinding, so the card's views are reached through userEducationCard.
 */
package tv.twitch.android.shared.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.onboarding.R;

public final class UserEducationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserEducationCardBinding userEducationCard;

  private UserEducationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull UserEducationCardBinding userEducationCard) {
    this.rootView = rootView;
    this.userEducationCard = userEducationCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEducationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the parent only supplies layout params; when
    // attaching is requested, it is done afterwards with addView.
    View root = inflater.inflate(R.layout.user_education_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEducationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_education_card;
      View userEducationCard = ViewBindings.findChildViewById(rootView, id);
      if (userEducationCard == null) {
        break missingId;
      }
      // The view found here becomes the card binding's root, so a child missing from the card
      // raises that binding's exception, not this one's.
      UserEducationCardBinding binding_userEducationCard = UserEducationCardBinding.bind(userEducationCard);

      return new UserEducationDialogBinding((FrameLayout) rootView, binding_userEducationCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
