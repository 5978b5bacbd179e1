/*
 * Wraps a code and message around one record holding an id, five agreement strings and a customer
 * notice string.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class SystemConfigEntity implements Serializable {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public Integer id;
        public String customerAgreement;
        public String orderAgreement;
        public String privacyAgreement;
        public String talentJoinAgreement;
        public String vipAgreement;
        public String customerNotice;
    }
}
