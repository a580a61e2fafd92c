/*
 * Six String fields are filled by Gson from capitalised keys and read through getters only, so an
 * instance changes only when it is parsed. Any missing key reads as null.
 */
package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one branch of a supplier. The coordinates stay strings, as the map URI takes them.
 */
public class SupplierProductAddress {
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Passed on as text, which keeps the server's exact digits; a missing key leaves it null.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
