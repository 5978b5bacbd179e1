/*
 * Serializable response envelope: a status code, a message and a list of tab entries.
 */
package com.dalreto.yuedao.entity;

import java.io.Serializable;
import java.util.List;

public class HomeTabEntity implements Serializable {
    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String code;
        public String name;
        public Integer orderBy;
        public String picture;
        public Integer status;
        public String id;
        public int pictureId;

        /**
         * Sets only name, id and the local pictureId; the boxed fields stay null.
         */
        public DataBean(String name,String id,int pictureId){
            this.name =name;
            this.id =id;
            this.pictureId =pictureId;
        }
    }
}
