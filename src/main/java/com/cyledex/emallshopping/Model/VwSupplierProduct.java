/*
 * Holds one product as listed with its group and supplier names, supplier link, e-mail and image
 * address, filled from JSON by Gson through @SerializedName keys. It implements Serializable so a
 * whole instance can go into an Intent or Bundle extra; every field is a String or Double, and
 * both are serializable. Gson writes the fields directly, so the two setters spelled with a
 * capital S still work with it. Bean-style tools that look for a lowercase set prefix would not
 * see them.
 */
package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields breaks reading copies serialized before the change.
 */
public class VwSupplierProduct implements Serializable{
    /**
     * The key here is "Id", while SupplierProduct reads "ID"; Gson matches case exactly.
     */
    @SerializedName("Id")
    @Expose
    private Double id;
    @SerializedName("GroupName")
    @Expose
    private String groupName;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    /**
     * The JSON key is ImageURL, while the field and its accessors use imageUrl.
     */
    @SerializedName("ImageURL")
    @Expose
    private String imageUrl;
    @SerializedName("IsDeleted")
    @Expose
    private Double isDeleted;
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
     * These two fields keep the JSON key's spelling as their Java names, so their accessors use
     * underscores too.
     */
    @SerializedName("FK_PR_ProductGroup")
    @Expose
    private Double FK_PR_ProductGroup;
    @SerializedName("FK_SP_Supplier")
    @Expose
    private Double FK_SP_Supplier;
    /**
     * SupplierURL and SupplierEmail arrive as plain strings and are not checked for form here.
     */
    @SerializedName("SupplierURL")
    @Expose
    private String urlSupplier;
    @SerializedName("SupplierEmail")
    @Expose
    private String emailSupplier;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A Double, so 9.5 and 9.50 in JSON read back the same, and null when Price is absent.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Double getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Double isDeleted) {
        this.isDeleted = isDeleted;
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

    public Double getFK_SP_Supplier() {
        return FK_SP_Supplier;
    }

    public void setFK_SP_Supplier(Double FK_SP_Supplier) {
        this.FK_SP_Supplier = FK_SP_Supplier;
    }

    public Double getFK_PR_ProductGroup() {
        return FK_PR_ProductGroup;
    }

    public void setFK_PR_ProductGroup(Double FK_PR_ProductGroup) {
        this.FK_PR_ProductGroup = FK_PR_ProductGroup;
    }

    public String getUrlSupplier() {
        return urlSupplier;
    }

    public void SetUrlSupplier(String urlSupplier) {
        this.urlSupplier = urlSupplier;
    }

    public String getEmailSupplier() {
        return emailSupplier;
    }

    public void SetEmailSupplier(String emailSupplier) {
        this.emailSupplier = emailSupplier;
    }


}
