package com.cyledex.emallshopping;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;

/**
 * The README's start: runs the app's launcher activity under Robolectric against the shop API
 * stand-in and prints what its first screen shows. Not one of the tests (surefire's default
 * includes don't pick it up); run it by name.
 */
public class StartApp extends AppTestBase {

    @Test
    public void Start() throws Exception {
        MainActivity activity = StartMain();
        ListView list = List(activity);
        System.out.println("Shop API stand-in on 127.0.0.1:" + shopApi.GetPort());
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Path: " + Text(activity, R.id.directoryTextView));
        // The last row is the list's "more" footer.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++)
            System.out.println("  " + RowText(list, i, R.id.group_name_tv));
    }
}
