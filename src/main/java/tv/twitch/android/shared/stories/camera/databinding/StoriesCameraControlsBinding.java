/*
 * Gives typed access to the four FrameLayout containers inside the camera controls layout. Both
 * inflate overloads build the view tree and pass it to bind. bind finds the containers in a fixed
 * order and either returns a binding holding all four or throws, naming the first one it could not
 * find.
 */
package tv.twitch.android.shared.stories.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.stories.camera.R;

public final class StoriesCameraControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout captureButtonContainer;

  @NonNull
  public final FrameLayout countdownTimerContainer;

  @NonNull
  public final FrameLayout flashButtonContainer;

  @NonNull
  public final FrameLayout flipCameraButtonContainer;

  private StoriesCameraControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout captureButtonContainer, @NonNull FrameLayout countdownTimerContainer,
      @NonNull FrameLayout flashButtonContainer,
      @NonNull FrameLayout flipCameraButtonContainer) {
    this.rootView = rootView;
    this.captureButtonContainer = captureButtonContainer;
    this.countdownTimerContainer = countdownTimerContainer;
    this.flashButtonContainer = flashButtonContainer;
    this.flipCameraButtonContainer = flipCameraButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraControlsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the missing view. When
    // several views are absent, only the first in this order is reported: a missing flash
    // container, for example, hides a missing flip container.
    missingId: {
      id = R.id.capture_button_container;
      FrameLayout captureButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureButtonContainer == null) {
        break missingId;
      }

      id = R.id.countdown_timer_container;
      FrameLayout countdownTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerContainer == null) {
        break missingId;
      }

      id = R.id.flash_button_container;
      FrameLayout flashButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flashButtonContainer == null) {
        break missingId;
      }

      id = R.id.flip_camera_button_container;
      FrameLayout flipCameraButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraButtonContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here, even after every lookup succeeded.
      return new StoriesCameraControlsBinding((ConstraintLayout) rootView, captureButtonContainer,
          countdownTimerContainer, flashButtonContainer, flipCameraButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoriesCameraControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCameraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false resolves the root's layout parameters against
    // that parent and makes the inflater return the root itself, which bind needs. Attaching
    // through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.stories_camera_controls, parent, false);
    // Attaching is done here so that root stays the view handed to bind; this branch requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
