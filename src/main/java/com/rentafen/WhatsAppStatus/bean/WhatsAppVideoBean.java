package com.rentafen.WhatsAppStatus.bean;

/**
 * Despite the field name, DownloadVideoFragment stores video file paths here.
 */
public class WhatsAppVideoBean {
    public String imagePath;

    public WhatsAppVideoBean(String imagePath) {

        this.imagePath = imagePath;
    }
}
