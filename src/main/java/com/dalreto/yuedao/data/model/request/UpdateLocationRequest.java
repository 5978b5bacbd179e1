/*
 * Holds a location update: latitude, longitude, city and address text.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class UpdateLocationRequest implements Serializable {
    public Double latitude;
    public Double longitude;
    public String city;
    public String address;
}
