/*
 * Checks the tariff-plan lookup against the local server's operator-mapping and plan endpoints.
 * getOperatorPlan is expected to do its fetching off the main thread and post a dialog with plan
 * tabs and a plan list. Tapping a plan's value writes the amount into the recharge dialog's amount
 * field and closes the plan dialog. Because the lookup is not inline, tests use waitFor, which
 * sleeps and idles the main looper until a condition holds. Other tests cover unknown operators, a
 * server that vanishes after the fetch thread ends, and the DTH scheme adapter.
 */
package com.bravebex.mobilerecharge;

import static com.bravebex.mobilerecharge.UiSteps.dialog;
import static com.bravebex.mobilerecharge.UiSteps.field;
import static com.bravebex.mobilerecharge.UiSteps.idle;
import static com.bravebex.mobilerecharge.UiSteps.tap;
import static com.bravebex.mobilerecharge.UiSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravebex.mobilerecharge.stubs.RechargeApiStub;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TariffPlanTest {
	private HttpServer stub;

	@Before
	public void startStub() throws Exception {
		stub = RechargeApiStub.start(0);
		System.setProperty(CustomHttpClient.API_BASE_PROPERTY, "http://127.0.0.1:" + stub.getAddress().getPort());
		// Clearing toasts keeps waitFor on the latest toast from matching a toast shown before
		// this test's lookup.
		ShadowToast.reset();
	}

	@After
	public void stopStub() {
		stub.stop(0);
		System.clearProperty(CustomHttpClient.API_BASE_PROPERTY);
	}

	private static String shown(ListView plans, int row, int id) {
		// A fresh row is built for the position each time, so the text reflects the tab currently
		// selected.
		return ((TextView) plans.getAdapter().getView(row, null, plans).findViewById(id)).getText().toString();
	}

	/** Opens the recharge dialog of the grid or the slide menu, looks the plans up and returns the amount field. */
	private EditText lookUp(BaseActivitySMS screen, int menu, AdapterView<?> menuView) throws Exception {
		// Operator 2 is picked, and the recharge dialog and its amount field are kept before the
		// lookup, because dialog() afterwards returns the plan dialog.
		tap(menuView, menu);
		tap((GridView) dialog().findViewById(R.id.gridoperator), 2);
		final Dialog recharge = dialog();
		EditText amount = field(1);
		screen.getOperatorPlan("9876543210", "1", "");
		// The wait ends only when a newer dialog with the plan list is showing, not just when any
		// dialog appears.
		waitFor(() -> dialog() != recharge && dialog().findViewById(R.id.ListViewplan) != null);
		return amount;
	}

	@Test
	public void plansAppearUnderTheirTabsAndFillTheAmount() throws Exception {
		HomeScreenActivitySMS home = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		EditText amount = lookUp(home, 0, (GridView) home.findViewById(R.id.gridView1));
		Dialog plans = dialog();
		assertEquals("Karnataka", ((TextView) plans.findViewById(R.id.textopcir)).getText().toString());
		int[] tabs = { R.id.texttop, R.id.texttopup, R.id.text2g, R.id.text3g, R.id.textmpp };
		// Only the first three tabs are expected to be visible and the last two GONE for this
		// operator and circle.
		int[] visibility = { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE };
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(visibility[i], plans.findViewById(tabs[i]).getVisibility());
		}
		ListView list = (ListView) plans.findViewById(R.id.ListViewplan);
		assertEquals(1, list.getAdapter().getCount());

		plans.findViewById(R.id.texttopup).performClick();
		assertEquals("Full Talktime 199", shown(list, 0, R.id.tdiscription));
		plans.findViewById(R.id.text2g).performClick();
		assertEquals("1 GB 2G data", shown(list, 0, R.id.tdiscription));

		plans.findViewById(R.id.texttop).performClick();
		// The value is shown with two decimals, "149.00", but writes "149" into the amount field
		// below.
		assertEquals("149.00", shown(list, 0, R.id.tvalue));
		list.getAdapter().getView(0, null, list).findViewById(R.id.tvalue).performClick();
		idle();
		assertEquals("149", amount.getText().toString());
		// Picking a plan must also dismiss the plan dialog.
		assertEquals(false, plans.isShowing());
	}

	@Test
	public void slideMenuLookupFillsTheAmountToo() throws Exception {
		GatewaySettingsActivity screen = Robolectric.buildActivity(GatewaySettingsActivity.class).setup().get();
		// GatewaySettingsActivity has the same slide menu, where position 1 opens the recharge
		// dialog; no idle follows the click, so the amount is expected to be filled synchronously.
		EditText amount = lookUp(screen, 1, (ListView) screen.findViewById(R.id.listMenuItems));
		ListView list = (ListView) dialog().findViewById(R.id.ListViewplan);
		list.getAdapter().getView(0, null, list).findViewById(R.id.tvalue).performClick();
		assertEquals("149", amount.getText().toString());
	}

	@Test
	public void plansAreFetchedBeforeTheMainThreadShowsThem() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		HomeScreenActivitySMS home = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		GatewaySettingsActivity settings = Robolectric.buildActivity(GatewaySettingsActivity.class).setup().get();
		for (BaseActivitySMS screen : new BaseActivitySMS[] { home, settings }) {
			// Each pass points back at the live server, because the previous pass left the
			// property on the closed port.
			System.setProperty(CustomHttpClient.API_BASE_PROPERTY, "http://127.0.0.1:" + stub.getAddress().getPort());
			screen.getOperatorPlan("9876543210", "1", "");
			// Once the lookup's own thread has ended, the server goes away before the main thread runs.
			for (int i = 0; i < 200 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().startsWith(BaseActivitySMS.class.getPackage().getName())); i++) {
				Thread.sleep(25);
			}
			System.setProperty(CustomHttpClient.API_BASE_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
			idle();
			// A one-row list after idle shows the plans were fetched in the background thread,
			// since the main thread could no longer reach the server.
			assertEquals(1, ((ListView) dialog().findViewById(R.id.ListViewplan)).getAdapter().getCount());
		}
	}

	@Test
	public void unknownPlansAndOperatorsAreToldInAToast() throws Exception {
		HomeScreenActivitySMS home = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		// This number has no plans with the second argument "1"; the same number with "2" gives
		// the cannot-find-operator toast instead.
		home.getOperatorPlan("7000012345", "1", "");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Sorry!!!\nTariff Plans not available for this Operator.", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		home.getOperatorPlan("7000012345", "2", "");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Sorry!!!\nWe can not find Operator. Please manualy select Operator from list.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dthBookPlanListAdapterListsSchemes() {
		HomeScreenActivitySMS home = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		LinkedList<SchemeBean> schemes = new LinkedList<SchemeBean>();
		for (String[] s : new String[][] { { "Gold", "399" }, { "Silver", "249" } }) {
			SchemeBean bean = new SchemeBean();
			bean.setSname(s[0]);
			bean.setSamount(s[1]);
			bean.setSoffer(s[0] + " pack");
			schemes.add(bean);
		}
		// The adapter takes the activity as its context; getView is called with a null parent.
		DthBookPlanListAdapter adapter = new DthBookPlanListAdapter(home, schemes);
		assertEquals(2, adapter.getCount());
		// Position 1 maps to the second bean added.
		View row = adapter.getView(1, null, null);
		assertEquals("Silver", ((TextView) row.findViewById(R.id.schemeName)).getText().toString());
		assertEquals("249", ((TextView) row.findViewById(R.id.schemePrice)).getText().toString());
		assertEquals("Silver pack", ((TextView) row.findViewById(R.id.schemeDesc)).getText().toString());
	}
}
