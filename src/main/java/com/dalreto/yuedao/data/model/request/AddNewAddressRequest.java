/*
 * Holds an address entry to send: id, contact name and phone, the address text with houseNumber,
 * coordinates and a beDefault flag.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class AddNewAddressRequest implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String address;//详细地址（省市区街道门牌号）
    public String houseNumber;//门牌号
    public Double latitude;
    public Double longitude;
    public Boolean beDefault;
}
