/*
 * Holds a code, a message, a total count and a list of rows. Each row is one post with its
 * author's id, avatar and nickname, its text, video, pictures, star count and star flag.
 * TalentDetailEntity reuses the row type.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;
import java.util.List;

public class SeeFriendsCircleEntity implements Serializable {

    public Integer code;
    public String msg;
    public Integer total;
    public List<RowsBean> rows;


    public static class RowsBean implements Serializable {

        public String talentId;
        public String talentAvatar;
        public Integer starNum;
        public String createTime;
        public String talentNickName;
        public String video;
        public Boolean star;
        public String content;
        public String id;
        public String pictures;
    }
}
