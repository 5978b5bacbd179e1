/*
 * Shows AMap POI items in a list and marks one row as selected with an icon. The list and the
 * selected index are both replaced through setters that call notifyDataSetChanged, so the list
 * redraws at once. getView compares each position with current_index to decide whether the icon
 * shows.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dalreto.yuedao.R;

import java.util.ArrayList;

/**
 * 地图位置列表适配器
 */
public class MapLocationAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PoiItem> mData = new ArrayList<>();

    /**
     * Index of the selected row. It is 0 by default, so the first row is marked until another
     * index is set; a value outside 0..count-1 marks no row.
     */
    private int current_index = 0;

    public MapLocationAdapter(Context context, ArrayList<PoiItem> data) {
        mContext = context;
        // The given list replaces the initial empty list, so data must not be null, since getCount
        // calls size on it.
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setmData(ArrayList<PoiItem> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setCurrent_index(int current_index) {
        this.current_index = current_index;
        notifyDataSetChanged();
    }

    public int getCurrent_index(){
        return current_index;
    }



    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The holder is stored as the tag so that a recycled row skips the three findViewById
            // lookups.
            convertView = mInflater.inflate(R.layout.item_detail_address_maplocation, null);
            holder.tv_location = convertView.findViewById(R.id.tv_location);
            holder.iv_selected = convertView.findViewById(R.id.iv_selected);
            holder.tv_location_detail = convertView.findViewById(R.id.tv_location_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = mData.get(position);
        holder.tv_location.setText(poiItem.getTitle());
        // City name, area name and snippet are joined with no separator, e.g. "A" + "B" + "C"
        // shows "ABC".
        holder.tv_location_detail.setText(poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet());

        if(current_index==position){
            holder.iv_selected.setVisibility(View.VISIBLE);
        }else{
            holder.iv_selected.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_location;
        ImageView iv_selected;
        TextView tv_location_detail;
    }

}
