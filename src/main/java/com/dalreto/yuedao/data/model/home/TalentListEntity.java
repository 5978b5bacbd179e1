/*
 * Holds a paged list of talents with code, msg, total and rows at the top level; each row gives
 * profile fields such as avatar, nickName, gender and age.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;
import java.util.List;

public class TalentListEntity implements Serializable {

    public Integer code;
    public String msg;
    public Integer total;
    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {
        public String id;
        public String avatar;
        public String nickName;
        public Integer gender;
        public Integer age;
        public String birthday;
        public Integer position;
        public String classifyName;
        public Boolean haveVideo;
    }
}
