/*
 * Holds the shared string keys for intent extras and stored preferences, plus the preference
 * file's name.
 */
package com.cyledex.emallshopping;

public class Constants {
    public static final String SelectedProductId="SelectedProductId";
    public static final String CustomerData="CustomerData";
    public static final String ProductDirectory="ProductDirectory";
    public static final String PreferenceName="SavanShoppingPreference";
    public static final String Language="Language";
}
