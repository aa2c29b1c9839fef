package com.rentafen.WhatsAppStatus.bean;

/**
 * DownloadVideoFragment fills this with absolute paths of video files.
 */
public class WhatsAppVideoBean {
    public String videoPath;

    public WhatsAppVideoBean(String videoPath) {

        this.videoPath = videoPath;
    }
}
