/*
 * Exercises MainActivity's browsing flows under Robolectric against the shop API server from
 * AppTestBase: the root groups, drilling into subgroups and back, paged product lists and search
 * with a "more" footer, keyboard navigation, the no-network dialog, guest access to account items
 * and the two-press exit. Tests reach the shared group ListView through List and detect each new
 * screen by waiting for its adapter object to change.
 */
package com.cyledex.emallshopping;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyledex.emallshopping.Fragments.MainFragment;
import com.cyledex.emallshopping.Model.ProductGroup;
import com.cyledex.emallshopping.Model.VwSupplierProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void StartListsTheRootGroups() throws Exception {
        MainActivity activity = StartMain();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Electronics (14)", RowText(List(activity), 0, R.id.group_name_tv));
        assertEquals("Clothing (3)", RowText(List(activity), 1, R.id.group_name_tv));
        assertTrue(NavItem(activity, R.id.nav_login).isVisible());
        assertFalse(NavItem(activity, R.id.nav_logout).isVisible());

        // From the list, arrow keys past the last group and Enter open that group, not the hidden
        // "more" footer.
        ListView list = List(activity);
        // Keeps the current adapter so the wait below can tell when the opened group's list
        // replaces it.
        Object groups = list.getAdapter();
        list.requestFocus();
        // Each key is sent as a down event and then an up event, as a real key press would be.
        for (int code : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        WaitFor(() -> list.getAdapter() != groups);
        // The breadcrumb joins the opened group names, each followed by a backslash; the Java
        // literal "\\" is a single backslash.
        assertEquals("Clothing\\", Text(activity, R.id.directoryTextView));
    }

    @Test
    public void GroupOpensItsSubgroupsAndBackReturns() throws Exception {
        MainActivity activity = StartMain();
        ListView list = List(activity);
        Open(list, 1);
        Open(list, 0);
        assertEquals("Shirts (2)", RowText(list, 0, R.id.group_name_tv));
        assertEquals("Clothing\\Men\\", Text(activity, R.id.directoryTextView));

        // The subgroup rows are checked right after the click, with no wait, unlike the root level
        // below, which the test waits for.
        activity.findViewById(R.id.backImageView).performClick();
        assertEquals("Men (2)", RowText(list, 0, R.id.group_name_tv));
        assertEquals("Women (1)", RowText(list, 1, R.id.group_name_tv));
        assertEquals("Clothing\\", Text(activity, R.id.directoryTextView));

        activity.findViewById(R.id.backImageView).performClick();
        WaitFor(() -> ((ProductGroup) list.getAdapter().getItem(0)).getName().equals("Electronics"));
        // At the root, the breadcrumb falls back to the group string resource.
        assertEquals(activity.getString(R.string.group), Text(activity, R.id.directoryTextView));
    }

    @Test
    public void ContainerListsPagesOfTenProductsAndMoreAppendsTheNext() throws Exception {
        MainActivity activity = StartMain();
        ListView list = List(activity);
        Open(list, 0);
        Open(list, 0);
        // Ten rows and the "more" footer.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Ağıllı telefon S1", RowText(list, 0, R.id.name_tv));
        assertEquals("TechStore", RowText(list, 0, R.id.description_tv));
        // The app's language defaults to Russian, which writes a decimal comma.
        assertEquals("224,50 AZN", RowText(list, 0, R.id.ammount_tv));
        ImageView image = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.product_picture_img);
        // The picture arrives asynchronously, so the test waits until the row's ImageView has a
        // drawable.
        WaitFor(() -> image.getDrawable() != null);

        // Position 10 is the "more" footer. Clicking it fetches the next page, which here holds
        // two products, bringing the count to 13: 12 products plus the footer.
        list.getAdapter().getView(10, null, list).performClick();
        WaitFor(() -> list.getAdapter().getCount() == 13);
        // New rows are appended after the first ten, so the twelfth product sits at position 11.
        assertEquals("Ağıllı telefon S12", RowText(list, 11, R.id.name_tv));
        assertEquals("Electronics\\Phones\\", Text(activity, R.id.directoryTextView));
    }

    @Test
    public void SearchListsTheMatchingProducts() throws Exception {
        MainActivity activity = StartMain();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The second argument, true, submits the query, and the app answers with a product list in
        // place of groups.
        search.setQuery("Ağıllı Telefon", true);
        ListView list = List(activity);
        // The list counts as switched once its first item is a product rather than a ProductGroup.
        WaitFor(() -> list.getAdapter().getItem(0) instanceof VwSupplierProduct);
        // Search results page like a container, with ten matches plus the footer, and the
        // breadcrumb shows the query text.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Ağıllı telefon S1", RowText(list, 0, R.id.name_tv));
        assertEquals("Ağıllı Telefon", Text(activity, R.id.directoryTextView));
        list.getAdapter().getView(10, null, list).performClick();
        WaitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("Ağıllı telefon S12", RowText(list, 11, R.id.name_tv));

        Object phones = list.getAdapter();
        // The "&" in this query checks that the search text reaches the server intact rather than
        // splitting the query string.
        search.setQuery("H&M", true);
        WaitFor(() -> list.getAdapter() != phones);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Linen shirt H&M", RowText(list, 0, R.id.name_tv));
    }

    @Test
    public void WithoutNetworkTheDialogClosesTheApp() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see no connection when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.flContent)).getChildCount());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ProfileAndCodesAskAGuestToSignIn() throws Exception {
        MainActivity activity = StartMain();
        for (int item : new int[]{R.id.nav_profile, R.id.nav_code}) {
            // Selecting a guarded item returns false, shows a sign-in toast and keeps the main
            // fragment in place.
            assertFalse(Select(activity, item));
            assertEquals(activity.getString(R.string.sign_in), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MainFragment);
        }
    }

    @Test
    public void TwoBackPressesCloseTheApp() throws Exception {
        // A fresh activity is started for each drawer item, so each run begins with no earlier
        // back press counted.
        for (int item : new int[]{R.id.nav_product_group, R.id.nav_settings, R.id.nav_about}) {
            MainActivity activity = StartMain();
            Select(activity, item);
            for (int press = 1; press <= 2; press++) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                assertEquals(activity.getString(R.string.close_app_message), ShadowToast.getTextOfLatestToast());
                // The first press only warns with the toast; the second press, with the same toast
                // text still the latest, finishes the activity.
                assertEquals(press == 2, activity.isFinishing());
            }
        }
    }
}
