/*
 * Serializable name and image pair, so a list of them can travel as an Intent extra.
 */
package com.mivavik.app.kupon.model;

import java.io.Serializable;

public class Gambar implements Serializable {
    String name, image;

    public Gambar(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
