/*
 * Holds a status code, a message and a list of classify entries; each entry has a string id, a
 * name, a code, picture data, and sort and status numbers.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeClassifyEntity implements Serializable {

    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        public String name;
        public String code;
        public int pictureId;
        public String picture;
        public Integer orderBy;
        public Integer status;

        /**
         * Sets only id, name and pictureId, so code, picture, orderBy and status stay null.
         */
        public DataBean(String id, String name, int pictureId) {
            this.id = id;
            this.name = name;
            this.pictureId = pictureId;
        }
    }
}
