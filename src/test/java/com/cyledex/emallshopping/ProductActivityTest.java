/*
 * Tests ProductActivity under Robolectric by walking MainActivity's group lists down to a product
 * row. Each test takes the Intent that the row click starts and builds a ProductActivity from it,
 * then checks its text views, image pager, branch list and discount-code button. OpenProduct and
 * FirstPage are the shared steps. Adapters and drawables load asynchronously, so each is awaited
 * with WaitFor before it is read. Dialog checks record the latest dialog before the click, so that
 * NextDialog can tell the dialog the click opened from an older one.
 */
package com.cyledex.emallshopping;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyledex.emallshopping.Activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductActivityTest extends AppTestBase {

    /**
     * Opens the rows at positions one list after another and then the product row at the last
     * position, and starts the product page that it asks for.
     */
    static ProductActivity OpenProduct(MainActivity main, int... positions) throws Exception {
        ListView list = List(main);
        // Every position except the last opens one list level. The last is clicked instead,
        // because a product row starts an activity rather than refilling the list.
        for (int i = 0; i < positions.length - 1; i++)
            Open(list, positions[i]);
        // Only the position matters to the click here: the view is null and the id is 0.
        list.performItemClick(null, positions[positions.length - 1], 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // before the tests read them.
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    /**
     * The pager's first page once it has one: ImageAdapter adds each page ahead of the tabs.
     */
    static ImageView FirstPage(ViewPager pager) throws Exception {
        WaitFor(() -> pager.getChildCount() > 1);
        return (ImageView) pager.getChildAt(0);
    }

    @Test
    public void ProductRowOpensItsPageWithBranchesAndImages() throws Exception {
        // Positions 0, 1, 0 pick the first group, its second subgroup and that subgroup's first
        // product, which matches the directory path checked below.
        ProductActivity product = OpenProduct(StartMain(), 0, 1, 0);
        assertEquals("Notebook Pro 14", Text(product, R.id.product_name_tv));
        assertEquals("1899,99 AZN", Text(product, R.id.product_ammount_tv));
        assertEquals("TechStore", Text(product, R.id.supplier_name_tv));
        assertEquals("www.techstore.example", Text(product, R.id.urlTextView));
        // In Java source the literal is Electronics\Laptops\, with a backslash after each level,
        // including the last.
        assertEquals("Electronics\\Laptops\\", Text(product, R.id.product_directory_tv));
        assertEquals("Light laptop for work and study.", Text(product, R.id.description_tv));

        ViewPager pager = (ViewPager) product.findViewById(R.id.viewPageAndroid);
        ImageView image = FirstPage(pager);
        // This product lists a single image, so the pager has exactly one page.
        assertEquals(1, pager.getAdapter().getCount());
        WaitFor(() -> image.getDrawable() != null);
        // performClick returns true only when a click listener ran, so this checks that the pager
        // has one.
        assertTrue(pager.performClick());

        ListView branches = (ListView) product.findViewById(R.id.branchListView);
        WaitFor(() -> branches.getAdapter() != null);
        assertEquals(2, branches.getAdapter().getCount());
        assertEquals("Ganja", RowText(branches, 1, R.id.cityTextView));
        assertEquals("+994222565656", RowText(branches, 1, R.id.phoneTextView));
        branches.performItemClick(null, 1, 1);
        // The started activity is a chooser, and the map intent itself sits inside its
        // EXTRA_INTENT extra.
        Intent map = shadowOf(product).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI carries the branch's latitude and longitude twice: once as the location and
        // once as the q query.
        assertEquals(Uri.parse("geo:40.6828,46.3606?q=40.6828,46.3606"), map.getData());
    }

    @Test
    public void ProductWithoutImagesOrWebsiteShowsThePlaceholder() throws Exception {
        ProductActivity product = OpenProduct(StartMain(), 1, 1, 0);
        assertEquals("Summer dress", Text(product, R.id.product_name_tv));
        assertEquals("", Text(product, R.id.urlTextView));
        ViewPager pager = (ViewPager) product.findViewById(R.id.viewPageAndroid);
        ImageView image = FirstPage(pager);
        assertEquals(1, pager.getAdapter().getCount());
        // getCreatedFromResId shows which resource the drawable came from, confirming it is the
        // noimage placeholder and not a downloaded image.
        assertEquals(R.drawable.noimage, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void SignedInCustomerGetsANewCodeThatTheCodesListHolds() throws Exception {
        MainActivity main = StartMain();
        SignIn(main);
        // The sign-in must come first, since the same product flow warns a guest instead of giving
        // a code.
        ProductActivity product = OpenProduct(main, 0, 0, 4);
        Dialog before = ShadowDialog.getLatestDialog();
        product.findViewById(R.id.discount_code_btn).performClick();
        String code = Message(NextDialog(before));
        // The code is passed as the assertion message so that a failure shows it. It must be
        // exactly eight uppercase hex digits.
        assertTrue(code, code.matches("[0-9A-F]{8}"));

        Select(main, R.id.nav_code);
        ListView codes = (ListView) main.findViewById(R.id.codeListView);
        WaitFor(() -> codes.getAdapter() != null);
        // The new code is expected as the second of two rows.
        assertEquals(2, codes.getAdapter().getCount());
        assertEquals(code, RowText(codes, 1, R.id.discount_code_tv));
        assertEquals("Ağıllı telefon S5", RowText(codes, 1, R.id.product_name_tv));
    }

    @Test
    public void DiscountCodeWarnsAGuest() throws Exception {
        // No SignIn here, so the button acts for a guest.
        ProductActivity product = OpenProduct(StartMain(), 0, 1, 1);
        Dialog before = ShadowDialog.getLatestDialog();
        product.findViewById(R.id.discount_code_btn).performClick();
        assertEquals(product.getString(R.string.get_discount_code_error), Message(NextDialog(before)));
    }
}
