/*
 * Serializable named option with an int price and a selected flag starting false.
 */
package com.dalreto.yuedao.entity;

import java.io.Serializable;

public class TechnicalEntity implements Serializable {
    public TechnicalEntity(String name,  int  price){
        this.name = name;
        this.price = price;
    }
    public String name;
    public int price;
    public boolean selected = false;
}
