/*
 * Runs the three report screens against the local HTTP server from RechargeApiStub: it types a
 * start and end date, presses submit, then reads the ListView rows back as text. Before each test
 * the server starts on a free port, and the API base system property points the app at it.
 * AsyncTask work is set to run inline on the calling thread, and the static account number and PIN
 * in AppUtils are set. After each test the server stops and the property is cleared. Because the
 * AppUtils fields are static, each test depends on startStub restoring them, including the PIN
 * that wrongPinListsNothing changes.
 */
package com.bravebex.mobilerecharge;

import static com.bravebex.mobilerecharge.UiSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravebex.mobilerecharge.stubs.RechargeApiStub;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	/**
	 * The three report activities use the same view ids for the dates, the submit button and the
	 * list, so every loop drives them the same way.
	 */
	private static final Class<?>[] SCREENS = { RechargeReportActivity.class, DailyStatementReportsActivity.class, StatementReportActivity.class };
	private HttpServer stub;

	@Before
	public void startStub() throws Exception {
		// Port 0 lets the system choose a free port, and the next line reads the real port back
		// from the server address.
		stub = RechargeApiStub.start(0);
		System.setProperty(CustomHttpClient.API_BASE_PROPERTY, "http://127.0.0.1:" + stub.getAddress().getPort());
		// The inline executor runs each task's background part inside performClick, but submit
		// still idles the main looper so work posted there runs before any assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppUtils.RECHARGE_REQUEST_MOBILENO = "9000000001";
		AppUtils.RECHARGE_REQUEST_PIN = "1234";
	}

	@After
	public void stopStub() {
		// A delay of 0 stops the server without waiting for exchanges still in progress.
		stub.stop(0);
		System.clearProperty(CustomHttpClient.API_BASE_PROPERTY);
	}

	private Activity submit(Class<?> screen, String from, String to) {
		// setup() takes the activity through create, start and resume, so its views and listeners
		// exist before the dates are typed.
		Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
		((EditText) activity.findViewById(R.id.edtStartDT)).setText(from);
		((EditText) activity.findViewById(R.id.edtEndDT)).setText(to);
		activity.findViewById(R.id.btnSubmit).performClick();
		idle();
		return activity;
	}

	/** The listed rows, each as the text of its views. */
	private String listed(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lazyList);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row each time, and every child is
			// cast to TextView, so a row holding any other view type would throw
			// ClassCastException here.
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			for (int j = 0; j < row.getChildCount(); j++) {
				rows.append(((TextView) row.getChildAt(j)).getText()).append(' ');
			}
			// One newline per row makes split("\n").length the row count, but only for a non-empty
			// list: no rows gives "", whose split still has length 1.
			rows.append('\n');
		}
		return rows.toString();
	}

	@Test
	public void recordsBetweenTheDatesAreListed() {
		// The range is three days with both ends included; two rows are expected, and an earlier
		// transaction must not appear.
		String recharges = listed(submit(RechargeReportActivity.class, "2026-12-10", "2026-12-12"));
		assertEquals(2, recharges.split("\n").length);
		assertTrue(recharges, recharges.contains("9876543210  Amount 149.0  Status 1") && recharges.contains("Txn TX103"));
		assertTrue(!recharges.contains("TX101"));

		String days = listed(submit(DailyStatementReportsActivity.class, "2026-12-10", "2026-12-12"));
		assertEquals(2, days.split("\n").length);
		assertTrue(days, days.contains("2026-12-10 Opening 850.0  Closing 701.0") && days.contains("Payment in 500.0"));

		String entries = listed(submit(StatementReportActivity.class, "2026-12-10", "2026-12-12"));
		assertEquals(2, entries.split("\n").length);
		assertTrue(entries, entries.contains("Amount 149  Balance 701.0") && entries.contains("Transfer (2)  Recharge 0  Transfer 7"));
		assertTrue(!entries.contains("9811100001"));
	}

	@Test
	public void dateChecksFetchNothing() {
		// Adding 86,400,000 ms (one day) to now gives tomorrow's date, so the future-date case
		// fails validation on whatever day the test runs.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
		// Each case is start, end and expected toast: a day with one digit, a truncated end, a
		// future end, reversed dates, and a span one day longer than the one accepted above.
		String[][] cases = { { "2026-12-1", "2026-12-12", "Invalid Start Date" }, { "2026-12-10", "2026-12", "Invalid End Date" },
				{ "2026-12-10", tomorrow, "Date should not be greater then Current Date." },
				{ "2026-12-12", "2026-12-10", "From Date should be less then To Date." },
				{ "2026-12-09", "2026-12-12", "Date diffrence not allowed more then 3 Days." } };
		for (Class<?> screen : SCREENS) {
			for (String[] c : cases) {
				Activity activity = submit(screen, c[0], c[1]);
				assertEquals(screen.getSimpleName(), c[2], ShadowToast.getTextOfLatestToast());
				// A null adapter shows the screen never set a list, meaning validation stopped the
				// fetch.
				assertNull(((ListView) activity.findViewById(R.id.lazyList)).getAdapter());
			}
		}
	}

	@Test
	public void datePickerWritesPaddedDates() {
		for (Class<?> screen : SCREENS) {
			Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			for (int field : new int[] { R.id.edtStartDT, R.id.edtEndDT }) {
				activity.findViewById(field).performClick();
				DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
				// The month argument is zero-based, so 0 is January, and the written text is
				// expected to pad the month and day to two digits.
				picker.updateDate(2026, 0, 5);
				picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				idle();
				assertEquals("2026-01-05", ((EditText) activity.findViewById(field)).getText().toString());
			}
		}
	}

	@Test
	public void wrongPinListsNothing() {
		// The server's account check rejects this PIN and answers with an empty array, so each
		// screen should show the no-data toast and an empty, non-null adapter.
		AppUtils.RECHARGE_REQUEST_PIN = "9999";
		for (Class<?> screen : SCREENS) {
			Activity activity = submit(screen, "2026-12-10", "2026-12-12");
			assertEquals("No Data Found between Selected Dates..!", ShadowToast.getTextOfLatestToast());
			assertEquals(0, ((ListView) activity.findViewById(R.id.lazyList)).getAdapter().getCount());
		}
	}

	@Test
	public void withoutTheServerEachScreenSaysSo() throws Exception {
		// Opening and closing a socket on port 0 yields a port with nothing listening, so every
		// request to it is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty(CustomHttpClient.API_BASE_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
		for (Class<?> screen : SCREENS) {
			submit(screen, "2026-12-10", "2026-12-12");
			assertEquals(screen.getSimpleName(), "Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void theShownRowsStayUntilTheNextResultArrives() {
		for (Class<?> screen : SCREENS) {
			Activity activity = submit(screen, "2026-12-10", "2026-12-12");
			ListView list = (ListView) activity.findViewById(R.id.lazyList);
			List<Runnable> background = new ArrayList<Runnable>();
			// Queuing tasks in a list instead of running them lets the test run the background
			// part by hand while its result still waits on the main looper.
			ShadowPausedAsyncTask.overrideExecutor(background::add);
			((EditText) activity.findViewById(R.id.edtStartDT)).setText("2026-12-05");
			((EditText) activity.findViewById(R.id.edtEndDT)).setText("2026-12-05");
			activity.findViewById(R.id.btnSubmit).performClick();
			background.get(0).run();
			// The background fetch has finished, but its result is not yet delivered, so the two
			// rows from the previous submit must still be shown.
			assertEquals(screen.getSimpleName(), 2, list.getAdapter().getCount());
			idle();
			// Idling delivers the one-day result, which replaces the list with a single row.
			assertEquals(1, list.getAdapter().getCount());
			// The inline executor is restored so the next screen in the loop and later tests fetch
			// synchronously again.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		}
	}

	@Test
	public void backReturnsToTheHomeScreen() {
		for (Class<?> screen : SCREENS) {
			Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			// The back key is expected to start HomeScreenActivitySMS, which is read from the next
			// intent the activity started.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(HomeScreenActivitySMS.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
