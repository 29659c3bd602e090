/*
 * Binds a layout whose whole content is one TitleSmall text view, exposed as timeIndicator, so the
 * root and that field refer to the same view. inflate creates the view, and bind only null-checks
 * and casts it.
 */
package tv.twitch.android.shared.stories.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.stories.camera.R;

public final class StoriesCameraCountdownBinding implements ViewBinding {
  @NonNull
  private final TitleSmall rootView;

  @NonNull
  public final TitleSmall timeIndicator;

  private StoriesCameraCountdownBinding(@NonNull TitleSmall rootView,
      @NonNull TitleSmall timeIndicator) {
    this.rootView = rootView;
    this.timeIndicator = timeIndicator;
  }

  @Override
  @NonNull
  public TitleSmall getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraCountdownBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is done because the root is the indicator; any root that is not a TitleSmall
    // throws ClassCastException.
    TitleSmall timeIndicator = (TitleSmall) rootView;

    return new StoriesCameraCountdownBinding((TitleSmall) rootView, timeIndicator);
  }

  @NonNull
  public static StoriesCameraCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCameraCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stories_camera_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
