package com.galrono.firstp2p.vo;

/**
 * One project of the banner on the authentication screen; its adapter reads its fields.
 */
public class HomeGalleryProject {
    /**
     * imageUrl is the banner picture; url belongs to the project.
     */
    private String imageUrl;
    private String url;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
