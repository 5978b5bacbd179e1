/*
 * Holds a status code, a message and a list of service items; each item is tied to a classifyId
 * and carries a price, a status, counts and flags.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeClassifyItemEntity implements Serializable {

    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String classifyId;
        public String name;
        public String content;
        public String picture;
        public Integer price;
        /**
         * This field is a primitive, so it starts false, while the boxed fields beside it start
         * null.
         */
        public boolean checked;
        public Integer serviceStatus;
        public Integer bossCommit;
        public Integer orderCount;
        public Boolean vipMake;
    }
}
