/*
 * Carries one customer's account and contact fields between the server's JSON and the app. Each
 * property maps to a capitalised JSON key through @SerializedName, and plain getters and setters
 * read and replace the values.
 */
package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a signed-in customer. It is also stored as JSON under "CustomerData" and read
 * back from the preferences.
 */
public class Customer {
    /**
     * Boxed Double: an absent or null "Id" leaves it null, so unboxing it without a check throws.
     */
    @SerializedName("Id")
    @Expose
    private Double id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Holds the e-mail address the customer signs in with.
     */
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Address")
    @Expose
    private String address;
    /**
     * Free text; the profile editor refuses to save an empty phone, but nothing here enforces
     * that.
     */
    @SerializedName("Phone")
    @Expose
    private String phone;
    /**
     * Kept as the server's "yyyy-MM-ddTHH:mm:ss" string.
     */
    @SerializedName("Birthday")
    @Expose
    private String birthday;

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stored unchanged; callers must keep the server's date-time format, since nothing here checks
     * it.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
