/*
 * Banner item whose infoType carries the view type.
 */
package com.dalreto.yuedao.entity;

public class MultipleBannerEntity {
    public String id;
    public Integer infoType;
    public String infoUrl;
    public Integer stopStatus;
    public String talentId;
    public String userId;
    public Integer auditStatus;
    public String videoCover;

    /**
     * Only URL, cover and type are set; the others stay null.
     */
    public MultipleBannerEntity(String imageUrl,String cover,int viewType){
        infoUrl=imageUrl;
        videoCover=cover;

        infoType=viewType;
    }
}
