/*
 * Holds a list of banner entries under a status code and message; each entry has an id, a sort
 * order, an image URL and a status.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;
import java.util.List;

public class BannerEntity implements Serializable {

    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public Integer id;
        public Integer orderBy;
        public String bannerUrl;
        public Integer status;
    }
}
