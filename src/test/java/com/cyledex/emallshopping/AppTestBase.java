package com.cyledex.emallshopping;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.Callable;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop API stand-in with the shipped data for each test and points the app's HTTP
 * requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopApiServer shopApi;

    @Before
    public void StartShopApi() throws IOException {
        shopApi = new ShopApiServer("stubs/shop-data.json", 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(shopApi.GetPort()));
    }

    @After
    public void StopShopApi() {
        shopApi.Stop();
    }

    /**
     * Volley answers on its own threads and delivers on the main looper: idles it until the
     * condition holds, for 10 seconds at most.
     */
    public static void WaitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Idle();
            if (condition.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    public static void Idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app as its launcher does and waits for the root groups.
     */
    public static MainActivity StartMain() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WaitFor(() -> List(activity).getAdapter() != null);
        return activity;
    }

    public static ListView List(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.product_group_lv);
    }

    /**
     * The text of the view id in row position of list, as its adapter draws it.
     */
    public static String RowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static MenuItem NavItem(MainActivity activity, int id) {
        return activity.navigationView.getMenu().findItem(id);
    }

    /**
     * Picks a drawer item as a tap on it does, and lets the new screen start.
     */
    public static boolean Select(MainActivity activity, int id) {
        boolean selected = activity.onNavigationItemSelected(NavItem(activity, id));
        Idle();
        return selected;
    }

    public static String Text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps row position of list and waits for the list that it opens.
     */
    public static void Open(final ListView list, int position) throws Exception {
        final Object before = list.getAdapter();
        list.performItemClick(null, position, 0);
        WaitFor(() -> list.getAdapter() != before);
    }

    /**
     * Signs in through the drawer's login screen and waits until the menu offers logout.
     */
    public static void SignIn(final MainActivity activity) throws Exception {
        Select(activity, R.id.nav_login);
        ((TextView) activity.findViewById(R.id.username_txb)).setText("aysel@mail.az");
        ((TextView) activity.findViewById(R.id.password_txb)).setText("secret#1");
        activity.findViewById(R.id.signin_btn).performClick();
        WaitFor(() -> NavItem(activity, R.id.nav_logout).isVisible());
        WaitFor(() -> List(activity) != null && List(activity).getAdapter() != null);
    }

    /**
     * Waits for a dialog other than the one shown last before.
     */
    public static Dialog NextDialog(final Dialog before) throws Exception {
        WaitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    public static String Message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
