/*
 * Entity mapped to the HomePageAd table that stores an ad's jump URL, picture URL and a force-show
 * flag, whose codes are defined in ForceShow. It can be created empty or filled in one step by the
 * three-argument constructor.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name = "HomePageAd")
public class HomePageAd extends BaseEntity {
    private  String url;//广告跳转地址
    /**
     * This is a boxed Integer, so it stays null until it is set. ForceShow defines 1 and 2 as its
     * codes.
     */
    private Integer forceShow;//广告强制展示标识

    public Integer getForceShow() {
        return forceShow;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setForceShow(Integer forceShow) {
        this.forceShow = forceShow;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String picUrl;//广告图片地址
    public HomePageAd() {
    }

    public HomePageAd(String url, Integer forceShow,String picUrl) {
        this.url = url;
        this.forceShow = forceShow;
        this.picUrl = picUrl;
    }

    /**
     * A non-static inner class used only to hold int constants. Static constants need no enclosing
     * instance, so they can be read as HomePageAd.ForceShow.IS_FORCE_SHOW.
     */
    public class ForceShow{
        /** 强制展示 */
        public static final int IS_FORCE_SHOW = 1;
        /** 不强制展示 */
        public static final int NO_FORCE_SHOW = 2;
    }

    @Override
    public String toString() {
        // picUrl is left out of this string.
        return "HomePageAd{" +
                "url='" + url + '\'' +
                ", forceShow=" + forceShow +
                '}';
    }
}
