/*
 * Holds notices in two layers: the outer code and msg wrap a DataBean that repeats code and msg
 * beside a total and a page of rows.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;
import java.util.List;

public class NoticeEntity implements Serializable {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<RowsBean> rows;
        public Integer total;
        public Integer code;
        public String msg;

        public static class RowsBean implements Serializable {
            public String id;
            public String title;
            public String content;
            public String createTime;
            /**
             * This field is boxed, so it is null when unset rather than false.
             */
            public Boolean read;
        }
    }
}
