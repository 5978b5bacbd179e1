/*
 * Holds a talent application: the chosen serviceItemIds as one string, names, avatars, identity
 * details, location with coordinates and city, and three ID image URLs.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class JoinTalentRequest implements Serializable {
    public String serviceItemIds;
    public String nickName; //昵称
    public String realName;
    public String avatar;
    public String realAvatar;
    public String identityCard; //证件号
    public Integer gender; //0女 1男
    public String birthday;
    public String qualification; //自我介绍
    public String address; //当前区域
    public Double latitude;
    public Double longitude;
    public String city;
    public String idFrontUrl;
    public String idBackUrl;
    public String idHandUrl;
}
