/*
 * Pairs a drawable resource id with a language name for one spinner entry; its accessors start
 * with capital Get and Set.
 */
package com.cyledex.emallshopping.Model;

public class SpinnerItem {
    private int imageId;
    private String languageName;

    public int GetImageId() {
        return imageId;
    }

    public void SetImageId(int imageId) {
        this.imageId = imageId;
    }

    public String GetLanguageName() {
        return languageName;
    }

    public void SetLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
