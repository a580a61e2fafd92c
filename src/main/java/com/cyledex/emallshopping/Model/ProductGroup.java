package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a product group. A container holds products; any other group holds subgroups.
 */
public class ProductGroup {
    @SerializedName("Id")
    @Expose
    private Double id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Count")
    @Expose
    private Integer count;
    @SerializedName("IsContainer")
    @Expose
    private Boolean isContainer;

    public Double getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getIsContainer() {
        return isContainer;
    }
}
