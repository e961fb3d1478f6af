/*
 * Holds a banner's id, name and image strings; only the image is readable, through getImage.
 */
package com.mivavik.app.kupon.model;

public class Banner {
    String id, name, image;

    public Banner(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
