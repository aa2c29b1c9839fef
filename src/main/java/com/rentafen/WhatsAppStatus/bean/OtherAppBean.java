/*
 * Holds three strings for a listed app: an image link, a category name and a download link. They
 * are set together, or left null through the empty constructor.
 */
package com.rentafen.WhatsAppStatus.bean;

public class OtherAppBean {
    public String imagelink;
    public String categoryname;
    public String dowloadlink;

    public OtherAppBean(String imagelink, String categoryname, String downloadlink) {
        this.imagelink = imagelink;
        this.categoryname = categoryname;
        this.dowloadlink = downloadlink;
    }

    public OtherAppBean() {

    }
}
