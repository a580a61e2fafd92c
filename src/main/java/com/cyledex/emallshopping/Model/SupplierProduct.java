/*
 * Maps one supplier product row from JSON to fields through Gson's @SerializedName keys, with
 * @Expose marking each field for Gson setups that require it. Links to other records, the supplier
 * and the product group, are numbers held as Double, and audit dates stay as strings. Gson writes
 * the fields by reflection without calling the setters. Any key absent from the JSON leaves its
 * field null.
 */
package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupplierProduct {

    /**
     * The key is "ID" in capitals; Gson matches keys by exact case, so a payload that sends "Id"
     * leaves this null.
     */
    @SerializedName("ID")
    @Expose
    private Double iD;
    /**
     * A supplier id of 4 arrives as 4.0; compare with intValue() or equals(4.0), since a Double
     * never equals an Integer 4.
     */
    @SerializedName("FK_SP_Supplier")
    @Expose
    private Double fKSPSupplier;
    @SerializedName("FK_PR_ProductGroup")
    @Expose
    private Double fKPRProductGroup;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * A binary double, so decimal prices round: 0.1 + 0.2 sums to 0.30000000000000004, which shows
     * when totals are printed unformatted.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Typed as a number, so a JSON boolean here makes Gson fail the whole parse.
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

    /**
     * 
     * @return
     *     The iD
     */
    public Double getID() {
        // Returns null when the JSON had no ID; auto-unboxing that into double throws
        // NullPointerException.
        return iD;
    }

    /**
     * 
     * @param iD
     *     The ID
     */
    public void setID(Double iD) {
        this.iD = iD;
    }

    /**
     * 
     * @return
     *     The fKSPSupplier
     */
    public Double getFKSPSupplier() {
        return fKSPSupplier;
    }

    /**
     * 
     * @param fKSPSupplier
     *     The FK_SP_Supplier
     */
    public void setFKSPSupplier(Double fKSPSupplier) {
        this.fKSPSupplier = fKSPSupplier;
    }

    /**
     * 
     * @return
     *     The fKPRProductGroup
     */
    public Double getFKPRProductGroup() {
        return fKPRProductGroup;
    }

    /**
     * 
     * @param fKPRProductGroup
     *     The FK_PR_ProductGroup
     */
    public void setFKPRProductGroup(Double fKPRProductGroup) {
        this.fKPRProductGroup = fKPRProductGroup;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The price
     */
    public Double getPrice() {
        // Null if Price was absent, so arithmetic on the unboxed value needs a null check first.
        return price;
    }

    /**
     * 
     * @param price
     *     The Price
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The isDeleted
     */
    public Double getIsDeleted() {
        return isDeleted;
    }

    /**
     * 
     * @param isDeleted
     *     The IsDeleted
     */
    public void setIsDeleted(Double isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * 
     * @return
     *     The createDate
     */
    public String getCreateDate() {
        // The raw date text from JSON, not parsed or validated here.
        return createDate;
    }

    /**
     * 
     * @param createDate
     *     The CreateDate
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * 
     * @return
     *     The createUser
     */
    public Double getCreateUser() {
        return createUser;
    }

    /**
     * 
     * @param createUser
     *     The CreateUser
     */
    public void setCreateUser(Double createUser) {
        this.createUser = createUser;
    }

    /**
     * 
     * @return
     *     The modifyDate
     */
    public String getModifyDate() {
        return modifyDate;
    }

    /**
     * 
     * @param modifyDate
     *     The ModifyDate
     */
    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * 
     * @return
     *     The modifyUser
     */
    public Double getModifyUser() {
        return modifyUser;
    }

    /**
     * 
     * @param modifyUser
     *     The ModifyUser
     */
    public void setModifyUser(Double modifyUser) {
        this.modifyUser = modifyUser;
    }

    /**
     * 
     * @return
     *     The updateQuantity
     */
    public Double getUpdateQuantity() {
        // Returns exactly the number Gson parsed; no rounding to whole units happens here.
        return updateQuantity;
    }

    /**
     * 
     * @param updateQuantity
     *     The UpdateQuantity
     */
    public void setUpdateQuantity(Double updateQuantity) {
        this.updateQuantity = updateQuantity;
    }

}
