/*
 * Binds a volume controls layout under a ConstraintLayout root. For the microphone and for system
 * audio it holds an icon, a VolumeMeterView level meter and a SeekBar, plus a Barrier, a Group,
 * and title and subtitle text. There is only bind, so the caller must supply an already inflated
 * view. bind looks up the ten children one after another and either returns a binding holding all
 * of them or throws, naming the first one that is missing.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;
import tv.twitch.android.shared.ui.elements.volume.VolumeMeterView;

public final class BroadcastVolumeControlsBinding implements ViewBinding {
    public final ImageView microphoneIcon;
    public final VolumeMeterView microphoneVolumeLevel;
    public final SeekBar microphoneVolumeSeekBar;
    /**
     * Barrier and Group are ConstraintLayout helper views. They sit in the view hierarchy, so the
     * same ID lookup finds them.
     */
    public final Barrier systemAudioBarrier;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so hiding the
     * group hides all its members together.
     */
    public final Group systemAudioGroup;
    public final ImageView systemAudioIcon;
    public final VolumeMeterView systemAudioVolumeLevel;
    public final SeekBar systemAudioVolumeSeekBar;
    public final TextView volumeMenuSubtitle;
    public final TextView volumeMenuTitle;
    private final ConstraintLayout rootView;

    private BroadcastVolumeControlsBinding(ConstraintLayout rootView, ImageView microphoneIcon, VolumeMeterView microphoneVolumeLevel, SeekBar microphoneVolumeSeekBar, Barrier systemAudioBarrier, Group systemAudioGroup, ImageView systemAudioIcon, VolumeMeterView systemAudioVolumeLevel, SeekBar systemAudioVolumeSeekBar, TextView volumeMenuSubtitle, TextView volumeMenuTitle) {
        this.rootView = rootView;
        this.microphoneIcon = microphoneIcon;
        this.microphoneVolumeLevel = microphoneVolumeLevel;
        this.microphoneVolumeSeekBar = microphoneVolumeSeekBar;
        this.systemAudioBarrier = systemAudioBarrier;
        this.systemAudioGroup = systemAudioGroup;
        this.systemAudioIcon = systemAudioIcon;
        this.systemAudioVolumeLevel = systemAudioVolumeLevel;
        this.systemAudioVolumeSeekBar = systemAudioVolumeSeekBar;
        this.volumeMenuSubtitle = volumeMenuSubtitle;
        this.volumeMenuTitle = volumeMenuTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The nested ifs check the views in declaration order, and the innermost branch is reached
     * only when all ten lookups return non-null.
     */
    public static BroadcastVolumeControlsBinding bind(View rootView) {
        int id = R.id.microphone_icon;
        ImageView microphoneIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (microphoneIcon != null) {
            int id2 = R.id.microphone_volume_level;
            VolumeMeterView microphoneVolumeLevel = (VolumeMeterView) ViewBindings.findChildViewById(rootView, id2);
            if (microphoneVolumeLevel != null) {
                int id3 = R.id.microphone_volume_seek_bar;
                // Each level declares its own idN for its lookup. If that lookup fails, idN is
                // copied into id before control falls through to the throw.
                SeekBar microphoneVolumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id3);
                if (microphoneVolumeSeekBar != null) {
                    int id4 = R.id.system_audio_barrier;
                    Barrier systemAudioBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id4);
                    if (systemAudioBarrier != null) {
                        int id5 = R.id.system_audio_group;
                        Group systemAudioGroup = (Group) ViewBindings.findChildViewById(rootView, id5);
                        if (systemAudioGroup != null) {
                            int id6 = R.id.system_audio_icon;
                            ImageView systemAudioIcon = (ImageView) ViewBindings.findChildViewById(rootView, id6);
                            if (systemAudioIcon != null) {
                                int id7 = R.id.system_audio_volume_level;
                                VolumeMeterView systemAudioVolumeLevel = (VolumeMeterView) ViewBindings.findChildViewById(rootView, id7);
                                if (systemAudioVolumeLevel != null) {
                                    int id8 = R.id.system_audio_volume_seek_bar;
                                    SeekBar systemAudioVolumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id8);
                                    if (systemAudioVolumeSeekBar != null) {
                                        int id9 = R.id.volume_menu_subtitle;
                                        TextView volumeMenuSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id9);
                                        if (volumeMenuSubtitle != null) {
                                            int id10 = R.id.volume_menu_title;
                                            TextView volumeMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id10);
                                            if (volumeMenuTitle != null) {
                                                // The root is cast to ConstraintLayout only here,
                                                // after every child has been found, so a wrong root
                                                // type shows up as ClassCastException rather than as
                                                // a missing-view error.
                                                return new BroadcastVolumeControlsBinding((ConstraintLayout) rootView, microphoneIcon, microphoneVolumeLevel, microphoneVolumeSeekBar, systemAudioBarrier, systemAudioGroup, systemAudioIcon, systemAudioVolumeLevel, systemAudioVolumeSeekBar, volumeMenuSubtitle, volumeMenuTitle);
                                            }
                                            id = id10;
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                // Example: the microphone icon, level, seek bar, barrier and group
                                // are found, but the system audio icon is absent. id becomes id6,
                                // the exception names system_audio_icon, and the remaining four
                                // views are never looked up.
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    // Reached when the microphone seek bar is missing, and every later lookup is
                    // skipped.
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // The only exit besides the successful return. The message is the fixed prefix followed by
        // the full resource name of the ID held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
