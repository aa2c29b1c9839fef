/*
 * Wraps one image path; DownLoadImageFragment makes one per image file found and hands the list to
 * the grid adapter.
 */
package com.rentafen.WhatsAppStatus.bean;

public class WhatsAppImageBean {
    public String imagePath;

    public WhatsAppImageBean(String imagePath) {

        this.imagePath = imagePath;
    }
}
