/*
 * Binds one Firefly first-time education page to typed public fields: a ConstraintLayout holding a
 * Lottie animation, a subtitle body, a call-to-action Button and an extra-large title. inflate
 * builds the page and passes it to bind. bind looks up all four children by ID and returns a
 * binding only when each one is found; otherwise it throws with the missing view's resource name.
 */
package tv.twitch.android.shared.firefly.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleDefault;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraLarge;
import tv.twitch.android.shared.firefly.onboarding.R;

public final class FireflyFirstTimeEducationPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView fireflyFtueAnimation;

  @NonNull
  public final SubtitleDefault fireflyFtueBody;

  @NonNull
  public final Button fireflyFtueCta;

  @NonNull
  public final TitleExtraLarge fireflyFtueTitle;

  private FireflyFirstTimeEducationPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView fireflyFtueAnimation, @NonNull SubtitleDefault fireflyFtueBody,
      @NonNull Button fireflyFtueCta, @NonNull TitleExtraLarge fireflyFtueTitle) {
    this.rootView = rootView;
    this.fireflyFtueAnimation = fireflyFtueAnimation;
    this.fireflyFtueBody = fireflyFtueBody;
    this.fireflyFtueCta = fireflyFtueCta;
    this.fireflyFtueTitle = fireflyFtueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireflyFirstTimeEducationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the page root rather than the parent.
    // Attaching follows only if asked for, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.firefly_first_time_education_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireflyFirstTimeEducationPageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it holds the ID whose lookup returned null. The
    // lookups run in the order animation, body, cta, title, and only the first missing view is
    // reported.
    int id;
    missingId: {
      id = R.id.firefly_ftue_animation;
      // findChildViewById searches beneath rootView. If the found view's class does not match the
      // field type, the assignment throws ClassCastException rather than yielding null.
      LottieAnimationView fireflyFtueAnimation = ViewBindings.findChildViewById(rootView, id);
      if (fireflyFtueAnimation == null) {
        break missingId;
      }

      id = R.id.firefly_ftue_body;
      SubtitleDefault fireflyFtueBody = ViewBindings.findChildViewById(rootView, id);
      if (fireflyFtueBody == null) {
        break missingId;
      }

      id = R.id.firefly_ftue_cta;
      Button fireflyFtueCta = ViewBindings.findChildViewById(rootView, id);
      if (fireflyFtueCta == null) {
        break missingId;
      }

      id = R.id.firefly_ftue_title;
      TitleExtraLarge fireflyFtueTitle = ViewBindings.findChildViewById(rootView, id);
      if (fireflyFtueTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FireflyFirstTimeEducationPageBinding((ConstraintLayout) rootView,
          fireflyFtueAnimation, fireflyFtueBody, fireflyFtueCta, fireflyFtueTitle);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full resource
    // name, so a missing button gives a message ending in id/firefly_ftue_cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
