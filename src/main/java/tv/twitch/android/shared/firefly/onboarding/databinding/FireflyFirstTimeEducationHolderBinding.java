/*
 * Binds the Firefly first-time education holder layout, a ConstraintLayout root with one
 * TwitchViewPager child, to typed fields. inflate builds the layout and then calls bind. bind
 * looks up the pager by ID and returns a binding, or throws with the missing view's name, and
 * getRoot returns the root passed into bind.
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

import tv.twitch.android.core.pager.TwitchViewPager;
import tv.twitch.android.shared.firefly.onboarding.R;

public final class FireflyFirstTimeEducationHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwitchViewPager fireflyFirstTimeEducationPager;

  private FireflyFirstTimeEducationHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwitchViewPager fireflyFirstTimeEducationPager) {
    this.rootView = rootView;
    this.fireflyFirstTimeEducationPager = fireflyFirstTimeEducationPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireflyFirstTimeEducationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; attaching happens afterwards.
    View root = inflater.inflate(R.layout.firefly_first_time_education_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireflyFirstTimeEducationHolderBinding bind(@NonNull View rootView) {
    // Keeps the ID last tried, so the exception after the labeled block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.firefly_first_time_education_pager;
      TwitchViewPager fireflyFirstTimeEducationPager = ViewBindings.findChildViewById(rootView, id);
      if (fireflyFirstTimeEducationPager == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new FireflyFirstTimeEducationHolderBinding((ConstraintLayout) rootView,
          fireflyFirstTimeEducationPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
