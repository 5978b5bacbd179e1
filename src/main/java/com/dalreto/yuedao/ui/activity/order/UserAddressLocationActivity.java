/*
 * Lets the user pick a place on an AMap map and hands it back to the caller. One POI search
 * object, built in onCreate, is first bounded around the user's stored location, then moved to
 * wherever the map is tapped, and given a new keyword whenever the search box text changes; each
 * successful result replaces the list in the adapter. Tapping a list row copies its city,
 * district, title and coordinates into fields, and the confirm button returns those fields as
 * extras with RESULT_OK. The MapView is driven by this activity's lifecycle callbacks.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.MapLocationAdapter;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.utils.MyAMapLocation;

import java.util.ArrayList;

public class UserAddressLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.location_edit)
    EditText edit;
    @BindView(R.id.location_map)
    MapView map;
    @BindView(R.id.location_listview)
    ListView listview;
    @BindView(R.id.location_search_iv)
    ImageView searchIv;

    private AMap aMap;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Backing list handed to the adapter at creation; emptying the search box clears it, while
     * search results reach the adapter through setmData instead.
     */
    private ArrayList<PoiItem> mData = new ArrayList<>();

    private MapLocationAdapter mapLocationAdapter;

    /**
     * The names start empty and the coordinates at 0.0, so confirming before any row is picked
     * returns empty names and zero coordinates.
     */
    private String city = "";
    private String district = "";
    private String district_detail = "";

    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_location);
        ButterKnife.bind(this);
        setTitle("选择地址");

        // MapView needs the lifecycle calls forwarded; this onCreate is matched by the onResume,
        // onPause and onDestroy forwards below.
        map.onCreate(savedInstanceState);

        ServiceSettings.updatePrivacyShow(getActivity(),true,true);
        ServiceSettings.updatePrivacyAgree(getActivity(),true);

        aMap = map.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Shows the user's position and locates once, with a 2000 ms interval setting.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE).interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // Empty keyword, type and city; page size 20 with page 1 means each search yields at most
        // the first 20 POIs.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            UserLogin.get();
            MyAMapLocation myAMapLocation = UserLogin.getLocation();
            // The first search is bound to a 100000-metre circle around the user's stored
            // location; any exception while building or starting it is swallowed, leaving the list
            // empty.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(myAMapLocation.getLatitude(), myAMapLocation.getLongitude()), 100000));
            poiSearch.searchPOIAsyn();
        } catch (Exception ignored) {

        }
        mapLocationAdapter = new MapLocationAdapter(this,mData);
        listview.setAdapter(mapLocationAdapter);

        aMap.setOnMapClickListener(latLng -> {
            // A map tap wipes existing markers, drops one at the tapped point and reruns the
            // current query within 100000 metres of it, so results follow the last tap.
            aMap.getMapScreenMarkers().clear();
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(latLng));
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 100000));
            poiSearch.searchPOIAsyn();
        });

        // Tapping the selected item again clears the selection
        listview.setOnItemClickListener((parent, view, position, id) -> {
            PoiItem poiItem = (PoiItem) parent.getItemAtPosition(position);
            if (mapLocationAdapter.getCurrent_index() == position) {
                // Deselecting clears only the three names; latitude and longitude keep the last
                // picked values.
                city = "";
                district = "";
                district_detail = "";
                mapLocationAdapter.setCurrent_index(-1);
            } else {
                // A newly picked row takes the POI's city name, area name and title, and its
                // position is stored in the adapter for highlighting.
                city = poiItem.getCityName();
                district = poiItem.getAdName();
                district_detail = poiItem.getTitle();
                latitude = poiItem.getLatLonPoint().getLatitude();
                longitude = poiItem.getLatLonPoint().getLongitude();
                mapLocationAdapter.setCurrent_index(position);
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptiness is judged on the trimmed text, so whitespace alone clears the list,
                // while the search itself uses the untrimmed text. A new query replaces the old
                // one but keeps the last bound, so keyword results stay near the last map tap or
                // the stored location.
                String edit_str = edit.getText().toString().trim();
                if (edit_str.length() == 0) {
                    mData.clear();
                    mapLocationAdapter.notifyDataSetChanged();
                } else {
                    query = new PoiSearch.Query(edit.getText().toString(), "", "");
                    query.setPageSize(20);
                    query.setPageNum(1);
                    poiSearch.setQuery(query);
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.location_confirm)
    public void onClick(){
        // Extras are read from the fields as they stand; for example, picking a row and then
        // tapping it again returns empty city, district and title with that row's coordinates.
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("district_detail", district_detail);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // New results replace the list and reset the highlight to none. The previously picked
        // city, district and coordinates stay set until another item is tapped. A failed search
        // brings no result and leaves the list as it was.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        mapLocationAdapter.setmData(poiItems);
        mapLocationAdapter.setCurrent_index(-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }

    /**
     * Only searchPOIAsyn is ever started here, so single-POI lookups never arrive and this
     * callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
