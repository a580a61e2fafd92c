/*
 * Drives MainActivity's account screens under Robolectric against the local shop API server that
 * AppTestBase starts for each test: sign-in and its validation, sign-out, the profile and its
 * editor, discount codes, settings and about. Tests sign in through the drawer's login form when
 * they need a customer. They check views, the customer JSON kept in preferences and the server's
 * own record. Dialogs are told apart by passing the previous latest dialog to NextDialog.
 */
package com.cyledex.emallshopping;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyledex.emallshopping.Activity.ProfileEditActivity;
import com.cyledex.emallshopping.Util.CustomSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * "{}" is both the default when nothing is stored and what sign-out leaves, so tests compare
     * with it to detect a signed-out state.
     */
    static String StoredCustomer(MainActivity activity) {
        return CustomSharedPreference.Create(activity).getString(Constants.CustomerData, "{}");
    }

    /**
     * Idles the main looper after the click so the click's posted work runs before the test
     * continues; the cast fails unless the dialog is an AlertDialog.
     */
    static void Click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        Idle();
    }

    @Test
    public void SignInShowsTheCustomerAndOffersLogout() throws Exception {
        MainActivity activity = StartMain();
        SignIn(activity);
        assertEquals("Aysel Mammadova", Text(activity, R.id.user_fullname_txv));
        assertEquals("aysel@mail.az", Text(activity, R.id.user_email_txv));
        assertFalse(NavItem(activity, R.id.nav_login).isVisible());
        assertTrue(StoredCustomer(activity).contains("\"Code\":\"C-1001\""));
    }

    @Test
    public void SignInRejectsEmptyFieldsMalformedMailAndUnknownUsers() throws Exception {
        MainActivity activity = StartMain();
        Select(activity, R.id.nav_login);
        TextView user = (TextView) activity.findViewById(R.id.username_txb);
        TextView password = (TextView) activity.findViewById(R.id.password_txb);
        // Each row lists the username, the password, the field expected to carry the error ("user"
        // or "password") and the expected error text.
        String[][] cases = {
                {"", "secret1", "user", activity.getString(R.string.reguired)},
                {"aysel.mail.az", "secret1", "user", activity.getString(R.string.error_invalid_email)},
                {"aysel@mail.az", "", "password", activity.getString(R.string.reguired)}};
        for (String[] c : cases) {
            user.setText(c[0]);
            password.setText(c[1]);
            // Errors are cleared before each click so that a message left by the previous case
            // can't satisfy the assertion.
            user.setError(null);
            password.setError(null);
            activity.findViewById(R.id.signin_btn).performClick();
            // getError may return null; String.valueOf turns that into "null", so a missing error
            // fails the comparison clearly.
            assertEquals(c[3], String.valueOf((c[2].equals("user") ? user : password).getError()));
        }

        // A capital, a digit, a hyphen and a subdomain make a valid address that the shop is asked for.
        user.setText("Nobody@post.mail-1.az");
        password.setText("secret#1");
        activity.findViewById(R.id.signin_btn).performClick();
        // Sign-in reports the failure in a snackbar once the server's reply arrives, so the test
        // waits for its text view to exist.
        WaitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.user_not_found), Text(activity, android.support.design.R.id.snackbar_text));
        assertTrue(NavItem(activity, R.id.nav_login).isVisible());
        assertEquals("{}", StoredCustomer(activity));
    }

    @Test
    public void SignOutClearsTheCustomer() throws Exception {
        MainActivity activity = StartMain();
        SignIn(activity);
        // Remembers the latest dialog so that NextDialog waits for the confirmation that logout
        // opens, not an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        Select(activity, R.id.nav_logout);
        Click(NextDialog(before), DialogInterface.BUTTON_POSITIVE);
        assertEquals("{}", StoredCustomer(activity));
        assertEquals("", Text(activity, R.id.user_fullname_txv));
        assertTrue(NavItem(activity, R.id.nav_login).isVisible());
        assertFalse(NavItem(activity, R.id.nav_logout).isVisible());
    }

    @Test
    public void ProfileShowsTheCustomer() throws Exception {
        MainActivity activity = StartMain();
        SignIn(activity);
        Select(activity, R.id.nav_profile);
        assertEquals("Aysel Mammadova", Text(activity, R.id.name_tv));
        assertEquals("1992-04-15", Text(activity, R.id.birthdate_tv));
        assertEquals("C-1001", Text(activity, R.id.code_tv));
        assertEquals("+994501234567", Text(activity, R.id.phone_tv));
        assertEquals("aysel@mail.az", Text(activity, R.id.username_tv));
        assertEquals("Baku, Nizami street 10", Text(activity, R.id.address_tv));
    }

    /**
     * Opens the signed-in customer's profile editor as the profile's edit button does.
     */
    static ProfileEditActivity EditProfile(MainActivity activity) throws Exception {
        SignIn(activity);
        Select(activity, R.id.nav_profile);
        activity.findViewById(R.id.editBtn).performClick();
        // Robolectric only records the activity that the edit button starts, so the Intent is read
        // back from the shadow and the editor is built and set up by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();
    }

    @Test
    public void SavedProfileReachesTheShopAndTheProfile() throws Exception {
        MainActivity activity = StartMain();
        ProfileEditActivity edit = EditProfile(activity);
        assertEquals("Aysel Mammadova", Text(edit, R.id.nameEditText));
        ((EditText) edit.findViewById(R.id.nameEditText)).setText("Aysel Həsənova");
        ((EditText) edit.findViewById(R.id.addressEditText)).setText("Baku, Fuzuli street 7 & 9");
        Dialog before = ShadowDialog.getLatestDialog();
        // Saving first asks for confirmation in a dialog, and the test confirms it with the
        // positive button.
        edit.findViewById(R.id.saveBtn).performClick();
        Click(NextDialog(before), DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        // The profile screen is refreshed asynchronously, so the test waits for the new name
        // before it checks the address beside it.
        WaitFor(() -> Text(activity, R.id.name_tv).equals("Aysel Həsənova"));
        assertEquals("Baku, Fuzuli street 7 & 9", Text(activity, R.id.address_tv));
        // The non-ASCII name and the "&" in the address must survive both the stored JSON and the
        // request to the server.
        assertTrue(StoredCustomer(activity).contains("\"Name\":\"Aysel Həsənova\""));
        // Asks the server for the customer again, which proves the edit reached it and not just
        // the local copy; the wait covers a request still in flight.
        WaitFor(() -> ShopLogin().contains("\"Name\":\"Aysel Həsənova\""));
        assertTrue(ShopLogin().contains("\"Address\":\"Baku, Fuzuli street 7 & 9\""));
    }

    /**
     * The stand-in's own answer for the customer, fetched as the app fetches it.
     */
    static String ShopLogin() throws Exception {
        // Mirrors the app's login request; "%23" is the URL-encoded "#" of the password, which, if
        // left unencoded, would start a fragment and cut the query.
        try (InputStream in = new URL("http://shop-api.example/api/Product/Login?userName=aysel@mail.az&password=secret%231").openStream()) {
            // The "\\A" delimiter, which matches the start of input, makes Scanner return the
            // whole body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void ProfileIsNotSavedWithAnEmptyFieldOrWhenTheShopFails() throws Exception {
        MainActivity activity = StartMain();
        ProfileEditActivity edit = EditProfile(activity);
        ((EditText) edit.findViewById(R.id.phoneEditText)).setText("");
        Dialog before = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.saveBtn).performClick();
        Dialog warning = NextDialog(before);
        assertEquals(edit.getString(R.string.required_phone_message), Message(warning));
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.phoneEditText)).setText("+994501234567");
        ((EditText) edit.findViewById(R.id.nameEditText)).setText("Aysel Həsənova");
        shopApi.Stop();
        edit.findViewById(R.id.saveBtn).performClick();
        // NextDialog(warning) waits for the confirmation dialog that follows the earlier warning.
        Click(NextDialog(warning), DialogInterface.BUTTON_POSITIVE);
        // A fixed pause gives the failing request time to finish on its own thread, since there is
        // no visible change to wait for.
        Thread.sleep(500);
        Idle();
        // A failed save must leave the old name both in the stored customer and on the profile
        // screen.
        assertTrue(StoredCustomer(activity).contains("\"Name\":\"Aysel Mammadova\""));
        assertEquals("Aysel Mammadova", Text(activity, R.id.name_tv));
    }

    @Test
    public void CodesListTheCustomersCodesWithDetails() throws Exception {
        MainActivity activity = StartMain();
        SignIn(activity);
        Select(activity, R.id.nav_code);
        ListView codes = (ListView) activity.findViewById(R.id.codeListView);
        WaitFor(() -> codes.getAdapter() != null);
        assertEquals(1, codes.getAdapter().getCount());
        assertEquals("WELCOME10", RowText(codes, 0, R.id.discount_code_tv));
        assertEquals("Notebook Pro 14", RowText(codes, 0, R.id.product_name_tv));
        // Rows show only the date, while the detail dialog below shows date and time separated by
        // two spaces.
        assertEquals("2026-12-31", RowText(codes, 0, R.id.end_date_tv));

        codes.performItemClick(codes.getAdapter().getView(0, null, codes), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("TechStore", ((TextView) dialog.findViewById(R.id.supplier_name_tv)).getText().toString());
        assertEquals("2026-12-01  09:30:00", ((TextView) dialog.findViewById(R.id.begin_date_tv)).getText().toString());
        assertEquals("2026-12-31  09:30:00", ((TextView) dialog.findViewById(R.id.end_date_tv)).getText().toString());
    }

    @Test
    public void SettingsSaveTheLanguageAndRetitleTheDrawer() throws Exception {
        MainActivity activity = StartMain();
        Select(activity, R.id.nav_settings);
        Spinner spinner = (Spinner) activity.findViewById(R.id.languageSpinner);
        // Seven languages are offered. Position 6 is French, and position 1 switches the drawer
        // titles to English.
        assertEquals(7, spinner.getAdapter().getCount());
        assertEquals("Français", ((TextView) spinner.getAdapter().getDropDownView(6, null, spinner)).getText().toString());
        spinner.setSelection(1);
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("1", CustomSharedPreference.Create(activity).getString(Constants.Language, null));
        assertEquals("Groups", NavItem(activity, R.id.nav_product_group).getTitle().toString());
        assertEquals("Sign in", NavItem(activity, R.id.nav_login).getTitle().toString());
    }

    @Test
    public void AboutShowsTheAboutText() throws Exception {
        MainActivity activity = StartMain();
        Select(activity, R.id.nav_about);
        String about = Text(activity, R.id.aboutTextView);
        // The text must be rendered from markup so that no "<" remains; the message argument
        // prints the text when an assertion fails.
        assertTrue(about, about.startsWith("eMall\n"));
        assertFalse(about, about.contains("<"));
    }
}
