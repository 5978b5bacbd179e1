package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class UpdateTalentRequest implements Serializable {

    public String nickName; //达人昵称
    public String qualification; //个人资质
    public String birthday; //达人生日，格式：yyyy-MM-dd
    /**
     * Boxed Boolean; unboxing it while unset throws NullPointerException.
     */
    public Boolean online; //是否在线
    public Integer gender; //达人性别:0 :女 1 :男
    public Integer maxOrderDistance; //最大接单距离，单位米
    public String avatar; //达人头像
    public String workTimeStart; //接单起始时间，时分制：HH:mm
    public String workTimeEnd; //接单结束时间，时分制：HH:mm
    public Integer serviceStatus; //服务状态:0 :停工 1 :接单中 2 :服务中...
}
