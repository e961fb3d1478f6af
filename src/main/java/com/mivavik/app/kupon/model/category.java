/*
 * Holds one category name, which adapter_category shows as each row's text.
 */
package com.mivavik.app.kupon.model;

public class category {
    String Category;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }
}
