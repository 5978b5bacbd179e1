/*
 * Holds the fields to create an order: serviceItemId, talentId, customer and talent addresses with
 * coordinates, orderTime, money fields, notes, vipMake and distance.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class AddOrderRequest implements Serializable {
    /**
     * This is an Integer here, while the response entities carry serviceItemId as a String.
     */
    public Integer serviceItemId;
    public String talentId;
    public String customerName;
    public String customerPhone;
    public String customerAddress;
    public Double customerLongitude;
    public Double customerLatitude;
    public String talentAddress;
    public String talentCity;
    public Double talentLongitude;
    public Double talentLatitude;
    public String orderTime;
    public Integer fare;
    public Integer amount;
    public Integer price;
    public String notes;
    public Boolean vipMake;
    public String distance;
}
