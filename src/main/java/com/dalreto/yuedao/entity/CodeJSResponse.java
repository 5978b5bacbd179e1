package com.dalreto.yuedao.entity;

import java.io.Serializable;

/**
 * Serializable so it can travel as an Intent extra; LoginActivity reads it under the key
 * "CodeJSResponse".
 */
public class CodeJSResponse implements Serializable {

    /**
     * ret : 0
     * ticket : trerrertetetet
     * randstr : trytrrteetete
     */


    public String bizState;// 向 TCaptcha.js 传入的 bizState 参数
    public String appid;// 向 TCaptcha.js 传入的 CaptchaAppId 参数
    /**
     * A plain int, so it reads 0 when never assigned.
     */
    public int ret;// 验证结果分为两种情况： 验证成功： ret = 0； 验证失败： ret = 2
    public String ticket;// 返回给业务后台的票据，验证成功（ret = 0） 或 容灾（ret = 2）时才会返回
    public String randstr;// 返回给业务后台的随机字符串，验证成功（ret = 0） 或 容灾（ret = 2）时才会返回

    @Override
    public String toString() {
        return "CodeJSResponse{" +
                "bizState='" + bizState + '\'' +
                ", appid='" + appid + '\'' +
                ", ret=" + ret +
                ", ticket='" + ticket + '\'' +
                ", randstr='" + randstr + '\'' +
                '}';
    }
}
