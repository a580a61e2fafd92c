/*
 * Holds a discount code together with the supplier and product names for display, mapped from JSON
 * by Gson through each field's @SerializedName key. Unlike DiscountCode it has no record id or
 * product id, only the customer id as a Double, and both dates stay as unparsed strings.
 */
package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneratedDiscountCode {
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("SupplierProductName")
    @Expose
    private String supplierProductName;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * A JSON number such as 7 is stored as 7.0; a key absent from the JSON leaves null.
     */
    @SerializedName("FK_CS_CustomerId")
    @Expose
    private Double fKCSCustomerId;
    @SerializedName("EndDate")
    @Expose
    private String endDate;

    public String getSupplierProductName() {
        return supplierProductName;
    }

    public void setSupplierProductName(String supplierProductName) {
        this.supplierProductName = supplierProductName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Double getFKCSCustomerId() {
        return fKCSCustomerId;
    }

    public void setFKCSCustomerId(Double fKCSCustomerId) {
        this.fKCSCustomerId = fKCSCustomerId;
    }


}
