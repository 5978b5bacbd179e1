/*
 * A plain holder with public fields; renaming a field changes its stored key, so a location saved
 * earlier reads back with that field at its default.
 */
package com.dalreto.yuedao.data.utils;

/**
 * The user's own location as stored by UserLogin (as JSON): position and address parts copied
 * from an AMapLocation. The field names are the stored JSON keys.
 */
public class MyAMapLocation {

    /**
     * Both coordinates are 0.0 until set, the Java default for double.
     */
    public double latitude;
    public double longitude;
    /**
     * The address parts have setters but no getters, so readers use the public fields directly.
     * Each is null until set.
     */
    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNum;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }
}
