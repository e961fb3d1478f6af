/*
 * Serializable coupon record, so one whole coupon can be passed as the "data" extra, as NewHome's
 * voucher tap does for Detail. Getters expose five of its seven strings.
 */
package com.mivavik.app.kupon.model;

import java.io.Serializable;

public class kupon implements Serializable {
    String id, name, info, description, image_big, image_thumb, code;

    /**
     * All seven parameters are Strings, so a swapped pair still compiles. The order is id, name,
     * info, description, image_big, image_thumb, code, as DetailTest's coupon helper passes them.
     */
    public kupon(String id, String name, String info, String description, String image_big,
                 String image_thumb, String code) {
        this.id = id;
        this.name = name;
        this.info = info;
        this.description = description;
        this.image_big = image_big;
        this.image_thumb = image_thumb;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_big() {
        return image_big;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public String getCode() {
        return code;
    }
}
