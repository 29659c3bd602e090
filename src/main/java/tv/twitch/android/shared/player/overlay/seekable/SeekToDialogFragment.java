/*
 * Shows a dialog with three number pickers for hours, minutes and seconds, so the user can pick a
 * playback position up to a maximum, and reports the chosen total in seconds to a listener. The
 * static entry point builds the fragment, hands it the listener and both positions as
 * hour/minute/second arrays, and shows it through the router. onCreateView reads those arrays, so
 * they must be set first. Picker listeners narrow the minute and second ranges once the higher
 * fields reach the maximum. Styling and sizing wait for onShow, and the dialog dismisses itself on
 * submit or on pause.
 */
package tv.twitch.android.shared.player.overlay.seekable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import tv.twitch.android.core.fragments.TwitchDialogFragment;
import tv.twitch.android.core.strings.DateUtil;
import tv.twitch.android.routing.routers.IFragmentRouter;

public class SeekToDialogFragment extends TwitchDialogFragment implements DialogInterface.OnShowListener {

	/**
	 * Receives the picked position as hours*3600 + minutes*60 + seconds, taken from the pickers.
	 */
	public interface Listener {
		void onSeekToPositionRequested(int seconds);
	}

	private NumberPicker mHourText;
	private NumberPicker mMinuteText;
	private NumberPicker mSecondText;
	private TextView mSubmitText;
	private TextView mSkipToTime;
	/**
	 * May be null; submit then only dismisses the dialog.
	 */
	private Listener mListener;
	/**
	 * Maximum as [hours, minutes, seconds]; indices 0 to 2 are read in onCreateView and in the
	 * value-change listeners, so it must be set before the view is created.
	 */
	private long[] mMaxHms;
	/**
	 * Starting position in the same layout, used once to seed the pickers.
	 */
	private long[] mCurHms;

	/**
	 * @param maxSeconds max value for the seek seconds.
	 * @param currentSeconds current value, will be used as default
	 */
	public static void showSeekToDialog(IFragmentRouter router, FragmentActivity activity, Listener listener, int maxSeconds, int currentSeconds) {
		SeekToDialogFragment modal = new SeekToDialogFragment();
		modal.setArguments(listener, DateUtil.convertSecondsToHMSArray(maxSeconds), DateUtil.convertSecondsToHMSArray(currentSeconds));
		router.removeAndShowFragment(activity, modal, "SeekToDialogTag");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Registers this fragment so that onShow runs the styling and resizing once the dialog
		// appears.
		dialog.setOnShowListener(this);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(tv.twitch.android.shared.player.overlay.R.layout.seek_to_dialog_fragment, container, false);

		mHourText = view.findViewById(tv.twitch.android.shared.player.overlay.R.id.hour_input);
		mMinuteText = view.findViewById(tv.twitch.android.shared.player.overlay.R.id.minute_input);
		mSecondText = view.findViewById(tv.twitch.android.shared.player.overlay.R.id.second_input);
		mSubmitText = view.findViewById(tv.twitch.android.shared.player.overlay.R.id.submit_button);
		mSkipToTime = view.findViewById(tv.twitch.android.shared.player.overlay.R.id.skip_to_time);

		mHourText.setMinValue(0);
		mMinuteText.setMinValue(0);
		mSecondText.setMinValue(0);
		// Hours range from 0 to the maximum's hour part; minutes and seconds get a full 0 to 59
		// range whenever a higher field can still go up.
		mHourText.setMaxValue((int)mMaxHms[0]);
		mHourText.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// With a maximum of {1, 2, 5}, picking hour 1 caps minutes at 2 and, if minutes
				// already read 2, also caps seconds at 5; picking hour 0 restores 0 to 59 for
				// both.
				mMinuteText.setMaxValue(newVal == mHourText.getMaxValue() ? (int)mMaxHms[1] : 59);
				mSecondText.setMaxValue(newVal == mHourText.getMaxValue() && mMinuteText.getValue() == mMaxHms[1] ? (int)mMaxHms[2] : 59);
			}
		});
		// A zero-hour maximum caps minutes at once at the maximum's minute part, so {0, 4, 30}
		// gives 0 to 4.
		mMinuteText.setMaxValue(mHourText.getMaxValue() > 0 ? 59 : (int)mMaxHms[1]);
		mMinuteText.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Seconds are limited by the maximum's second part only when hours and minutes sit
				// at the maximum's hour and minute parts.
				mSecondText.setMaxValue(mHourText.getValue() == mHourText.getMaxValue() && newVal == mMaxHms[1] ? (int)mMaxHms[2] : 59);
			}
		});
		// Seconds are capped at the start only when no minutes can be picked, so {0, 0, 45} gives
		// 0 to 45.
		mSecondText.setMaxValue(mMinuteText.getMaxValue() > 0 ? 59 : (int)mMaxHms[2]);

		// The values are set after the ranges, so NumberPicker keeps each one within the range
		// just set.
		mHourText.setValue((int)mCurHms[0]);
		mMinuteText.setValue((int)mCurHms[1]);
		mSecondText.setValue((int)mCurHms[2]);

		mSubmitText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// For example, 1 h 2 min 5 s submits 3725.
					mListener.onSeekToPositionRequested(mHourText.getValue() * 3600 + mMinuteText.getValue() * 60 + mSecondText.getValue());
				}
				// Dismisses whether or not a listener is set.
				dismiss();
			}
		});
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closing on pause means the dialog never comes back after the host pauses; the listener
		// and arrays live only in fields.
		dismiss();
	}

	@Override
	public void onShow(DialogInterface dialog) {
		Context context = this.getActivity();
		// Skips styling when the fragment has no activity.
		if (context == null) { return; }

		// One color serves as the text color of the label and the submit text and as the
		// background of all three pickers.
		int onSurfaceColor = getResources().getColor(tv.twitch.android.core.resources.R.color.number_picker_background);
		mSkipToTime.setTextColor(onSurfaceColor);
		mSecondText.setBackgroundColor(onSurfaceColor);
		mMinuteText.setBackgroundColor(onSurfaceColor);
		mHourText.setBackgroundColor(onSurfaceColor);
		mSubmitText.setTextColor(onSurfaceColor);
		Resources res = context.getResources();
		int dialogWidth = res.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.seek_to_modal_width);
		int dialogMargin = res.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.seek_to_modal_margin);
		// Width and margin come from dimension resources, and the height wraps the content.
		resizeDialog(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT, dialogMargin);
	}

	/**
	 * Must run before the view is created; the arrays are stored as given, with index 0 for hours,
	 * 1 for minutes and 2 for seconds.
	 */
	public void setArguments(Listener listener, long[] maxHms, long[] curHms) {
		this.mListener = listener;
		this.mMaxHms = maxHms;
		this.mCurHms = curHms;
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		// Always passes the no-title style to the parent's three-argument show.
		return super.show(transaction, tag, STYLE_NO_TITLE);
	}
}
