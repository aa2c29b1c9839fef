/*
 * Wraps a single video path string in a public field, stored unchecked.
 */
package com.rentafen.WhatsAppStatus.bean;

public class VideoBean {
    public String videoPath;

    public VideoBean(String videoPath) {
        this.videoPath = videoPath;
    }
}
