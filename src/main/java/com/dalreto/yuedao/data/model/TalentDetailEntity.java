/*
 * Describes one talent's full profile: nickname, avatar, age and gender, shop name and licence
 * text, address and coordinates, working hours and counts, plus nested lists of posts,
 * evaluations, service items, labels and pictures. The post and evaluation rows reuse the row
 * types of SeeFriendsCircleEntity and TalentAppraiseEntity, and the voice field reuses
 * TalentVideoEntity.DataBean, so changing any of those types changes this shape as well. The
 * profile's own nested types each implement Serializable.
 */
package com.dalreto.yuedao.data.model;

import com.dalreto.yuedao.data.model.talent.TalentVideoEntity;
import com.dalreto.yuedao.data.model.user.TalentAppraiseEntity;

import java.io.Serializable;
import java.util.List;

public class TalentDetailEntity implements Serializable {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * A single video record whose fields match PicturesBean one for one.
         */
        public VideoBean video;
        public String qualification;
        public Boolean star;
        public String businessLicenseText;
        public String city;
        public String workTimeEnd;
        public String id;
        public Integer evaluationNum;
        /**
         * Typed with another entity's nested class, so its shape is defined there.
         */
        public TalentVideoEntity.DataBean voice;
        public String businessLicense;
        public String nickName;
        public String avatar;
        public String address;
        public String workTimeStart;
        public Integer age;
        public Integer circleNum;
        public Integer gender;
        /**
         * Coordinates are boxed Doubles, so they can be null instead of defaulting to 0.
         */
        public Double latitude;
        /**
         * A single string, kept apart from the pictures list of PicturesBean records.
         */
        public String storePictures;
        public Integer starNum;
        public String shopName;
        public Double longitude;
        public List<SeeFriendsCircleEntity.RowsBean> circleList;
        public List<TalentAppraiseEntity.RowsBean> evaluationList;
        public List<ServiceItemListBean> serviceItemList;
        public List<LabelListBean> labelList;
        /**
         * Each entry has the same fields as VideoBean.
         */
        public List<PicturesBean> pictures;


        public static class VideoBean implements Serializable {

            public Integer stopStatus;
            public String videoCover;
            public String id;
            public String talentId;
            public Integer infoType;
            public String userId;
            public Integer auditStatus;
            public String infoUrl;
        }

        public static class ServiceItemListBean implements Serializable {

            public Integer bossCommit;
            public Integer orderCount;
            public Integer price;
            public String name;
            public Integer id;
            public Boolean vipMake;
            public Integer serviceStatus;
            public String classifyId;
            public String content;
            public String picture;

        }

        public static class LabelListBean implements Serializable {

            public Integer orderBy;
            public String id;
            public String classifyId;
            public String tagName;
            public Integer status;
        }

        public static class PicturesBean implements Serializable {

            public Integer stopStatus;
            public String videoCover;
            public String id;
            public String talentId;
            public Integer infoType;
            public String userId;
            public Integer auditStatus;
            public String infoUrl;
        }

    }
}
