/*
 * Plain holder pairing a media URL with a flag marking video.
 */
package com.dalreto.yuedao.entity;

public class BannerBean {

    public String url;
    public boolean isVideo;

}
