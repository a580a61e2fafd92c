/*
 * Holds one discount code record read from JSON by Gson: each field's @SerializedName gives its
 * JSON key, and @Expose keeps the field when Gson is built to skip fields without that annotation.
 * Gson fills the private fields directly by reflection, so the getters and setters serve only app
 * code. Keys absent from the JSON leave their fields null.
 */
package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountCode {
    /**
     * Numeric keys are kept as Double, so an id sent as 12 reads back as 12.0, and unboxing a null
     * one into double throws.
     */
    @SerializedName("Id")
    @Expose
    private Double id;
    @SerializedName("FK_CS_CustomerId")
    @Expose
    private Double fKCSCustomerId;
    @SerializedName("FK_SP_SupplierProductId")
    @Expose
    private Double fKSPSupplierProductId;
    @SerializedName("Code")
    @Expose
    private String code;
    /**
     * Dates stay as the raw JSON text; nothing here parses them.
     */
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    /**
     * Typed as a number, so a JSON true or false under this key makes Gson fail the parse.
     */
    @SerializedName("IsDeleted")
    @Expose
    private Double isDeleted;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("CreateUser")
    @Expose
    private Double createUser;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;
    @SerializedName("ModifyUser")
    @Expose
    private Double modifyUser;
    @SerializedName("UpdateQuantity")
    @Expose
    private Double updateQuantity;

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    /**
     * Accessor names drop the underscores of the JSON key FK_CS_CustomerId.
     */
    public Double getFKCSCustomerId() {
        return fKCSCustomerId;
    }

    public void setFKCSCustomerId(Double fKCSCustomerId) {
        this.fKCSCustomerId = fKCSCustomerId;
    }

    public Double getFKSPSupplierProductId() {
        return fKSPSupplierProductId;
    }

    public void setFKSPSupplierProductId(Double fKSPSupplierProductId) {
        this.fKSPSupplierProductId = fKSPSupplierProductId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Double getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Double isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Double getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Double createUser) {
        this.createUser = createUser;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Double getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(Double modifyUser) {
        this.modifyUser = modifyUser;
    }

    public Double getUpdateQuantity() {
        return updateQuantity;
    }

    public void setUpdateQuantity(Double updateQuantity) {
        this.updateQuantity = updateQuantity;
    }
}
