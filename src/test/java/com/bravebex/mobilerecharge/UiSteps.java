package com.bravebex.mobilerecharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** What a user does on the screens' dialogs, and what the host shows back. */
final class UiSteps {
	private static final int[] ROWS = { R.id.tableRow1my, R.id.tableRow2my, R.id.tableRow3my };

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(int id) {
		dialog().findViewById(id).performClick();
		idle();
	}

	static String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	/** The fields the input dialog added to its rows, top to bottom. */
	static EditText field(int index) {
		int found = 0;
		for (int row : ROWS) {
			TableRow tableRow = (TableRow) dialog().findViewById(row);
			if (tableRow.getChildCount() > 0 && found++ == index) {
				return (EditText) tableRow.getChildAt(0);
			}
		}
		throw new AssertionError("no field " + index);
	}

	static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter() == null ? null : list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/**
	 * Taps a menu entry, an operator when one is given, types the values, confirms with OK and
	 * returns the confirm dialog's text before OK sends it.
	 */
	static String command(AdapterView<?> menu, int position, int operator, String... values) {
		tap(menu, position);
		if (operator >= 0) {
			tap((GridView) dialog().findViewById(R.id.gridoperator), operator);
		}
		if (dialog().findViewById(R.id.BTN_OK) != null) {
			for (int i = 0; i < values.length; i++) {
				field(i).setText(values[i]);
			}
			click(R.id.BTN_OK);
		}
		String shown = text(R.id.textViewmsg1);
		click(R.id.BTN_OK1);
		return shown;
	}

	static ShadowSmsManager.TextSmsParams sentSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** Waits for work on other threads, running what they post to the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
