/*
 * AMap's location and geocoding SDKs are wrapped here in static calls. Each call makes a
 * short-lived client, answers asynchronously and keeps nothing afterwards. getLocation delivers
 * through the EventBus, getLocationString through the GeocodeSearched callback, and getDistance
 * returns synchronously from Android's Location. Both SDK paths declare privacy consent before
 * building their client, and they log start-up exceptions instead of rethrowing them, so in that
 * case the caller simply hears nothing.
 */
package com.dalreto.yuedao.data.utils;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.data.model.UserLogin;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位工具：一次定位、距离、地址转坐标（高德）
 */
public class LocationUtil {

    private static final String TAG = "LocationUtil";

    /**
     * Starts one location fix with address. A successful fix (error code 0) is posted on the
     * EventBus as the AMapLocation itself (HomeFragment's onEvent); a failed one is only logged.
     * Either way the client is then released. The user accepted the privacy terms at the first
     * start, which AMap asks to be declared before a client is made.
     */
    public static void getLocation(Context context) {
        // The client and the consent calls use the application context, so a client that lives
        // until its listener fires holds no Activity.
        Context appContext = context.getApplicationContext();
        // These calls must come before the AMapLocationClient constructor below.
        AMapLocationClient.updatePrivacyShow(appContext, true, true);
        AMapLocationClient.updatePrivacyAgree(appContext, true);
        try {
            AMapLocationClient client = new AMapLocationClient(appContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix means the listener fires once, so the cleanup inside it ends the
            // client.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            // The lambda closes over client so that it can release it after the answer.
            client.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    EventBus.getDefault().post(location);
                } else if (location != null) {
                    LogUtils.e(TAG, "定位失败 " + location.getErrorCode() + " " + location.getErrorInfo());
                }
                // Runs for success, failure and null alike, so every started client is stopped and
                // destroyed after its one answer.
                client.stopLocation();
                client.onDestroy();
            });
            client.startLocation();
        } catch (Exception e) {
            // Reached when the constructor or startLocation throws. No event is posted, so a
            // screen waiting for one gets nothing.
            LogUtils.e(TAG, "定位启动失败 " + e.getMessage());
        }
    }

    /**
     * Straight-line distance in metres between two points given as longitude, latitude.
     */
    public static float getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        // Location.distanceBetween takes latitude first, so each pair is swapped from this
        // method's longitude-first order, and results[0] receives the distance.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    /**
     * Looks up the coordinates of an address text, searched within the stored city. The callback
     * gets the first match; no match or a failed search only logs, and the callback is not called.
     */
    public static void getLocationString(Context context, String address, GeocodeSearched geocodeSearched) {
        // The search SDK has its own consent flags, separate from the location client's, so they
        // are set here as well. Unlike getLocation, context is passed on as given.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        try {
            GeocodeSearch search = new GeocodeSearch(context);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // Only forward lookups (address to coordinates) are asked for here.
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    // A null list and an empty list both count as no match. Only the first entry
                    // of AMap's list is used.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && geocodeResult != null
                            && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        LatLonPoint point = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                        // The callback gets latitude first, the reverse of getDistance's parameter
                        // order.
                        geocodeSearched.getLocationString(point.getLatitude(), point.getLongitude());
                    } else {
                        LogUtils.e(TAG, "地址解析失败 " + rCode + " " + address);
                    }
                }
            });
            // The second GeocodeQuery argument is the city from the stored login user. The answer
            // arrives later on the listener above.
            search.getFromLocationNameAsyn(new GeocodeQuery(address, UserLogin.get().getCity()));
        } catch (AMapException e) {
            // Thrown by the GeocodeSearch constructor or the query start. The callback is not
            // called in this case either.
            LogUtils.e(TAG, "地址解析失败 " + e.getErrorMessage());
        }
    }

    /**
     * Called only on a successful lookup; a failure never calls it.
     */
    public interface GeocodeSearched {
        void getLocationString(double latitude, double longitude);
    }
}
