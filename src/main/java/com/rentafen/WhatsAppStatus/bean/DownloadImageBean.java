/*
 * Wraps a single image path string in a public field, stored unchecked.
 */
package com.rentafen.WhatsAppStatus.bean;

public class DownloadImageBean {
    public String imagePath;

    public DownloadImageBean(String imagePath) {
        this.imagePath = imagePath;
    }
}
