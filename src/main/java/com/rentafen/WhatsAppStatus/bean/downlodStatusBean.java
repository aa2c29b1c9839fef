/*
 * Wraps one image path string in a public field; the constructor stores it unchanged.
 */
package com.rentafen.WhatsAppStatus.bean;

public class downlodStatusBean {
    public String imagePath;

    public downlodStatusBean(String imagePath) {
        this.imagePath = imagePath;
    }
}
