/*
 * Holds one image path in a public field; the constructor copies it as given.
 */
package com.rentafen.WhatsAppStatus.bean;

public class ImageBean {
    public String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }
}
