package com.cyledex.emallshopping.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one page of supplier products with the number of pages in the whole listing.
 */
public class PagedSupplierProducts {
    @SerializedName("TotalPageCount")
    @Expose
    private int totalPageCount;
    @SerializedName("List")
    @Expose
    private List<VwSupplierProduct> list = null;

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public List<VwSupplierProduct> getList() {
        return list;
    }
}
