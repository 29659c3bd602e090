/*
 * Binds a layout whose only view is a ComposeView, so the root and the captureButton field are the
 * same object. The inflate overloads build that view, and bind null-checks and casts it.
 */
package tv.twitch.android.shared.stories.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import tv.twitch.android.shared.stories.camera.R;

public final class StoriesCameraControlsCaptureButtonBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView captureButton;

  private StoriesCameraControlsCaptureButtonBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView captureButton) {
    this.rootView = rootView;
    this.captureButton = captureButton;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraControlsCaptureButtonBinding bind(@NonNull View rootView) {
    // bind rejects null with a NullPointerException whose message is the parameter name, before
    // the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the button; a root of another type throws
    // ClassCastException here.
    ComposeView captureButton = (ComposeView) rootView;

    return new StoriesCameraControlsCaptureButtonBinding((ComposeView) rootView, captureButton);
  }

  @NonNull
  public static StoriesCameraControlsCaptureButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCameraControlsCaptureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new ComposeView itself, because attaching is deferred to the
    // addView call below.
    View root = inflater.inflate(R.layout.stories_camera_controls_capture_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
