/*
 * Builds two ListViews side by side inside a PopupWindow from the AREAS table. provinceIndex and
 * the cities list are shared by the two click handlers: a province tap stores its index and
 * refills cities, and a city tap reads both to report the pair. Province 0 is preselected, and its
 * cities are shown from the start.
 */
package com.dalreto.yuedao.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 城市选择
 * <p>
 * Drop-down under the Home city label: provinces on the left, the chosen province's cities on the
 * right. Tapping a city closes it and reports province and city. The areas are a small built-in
 * list; city names carry their "市" as the location service reports them.
 */
public class SelectAreaDialog extends PopupWindow {

    /**
     * Each row is a province followed by its cities.
     */
    private static final String[][] AREAS = {
            {"北京市", "北京市"},
            {"上海市", "上海市"},
            {"天津市", "天津市"},
            {"重庆市", "重庆市"},
            {"广东省", "广州市", "深圳市", "东莞市", "佛山市"},
            {"浙江省", "杭州市", "宁波市", "温州市"},
            {"江苏省", "南京市", "苏州市", "无锡市"},
            {"山东省", "济南市", "青岛市"},
            {"湖北省", "武汉市", "宜昌市"},
            {"四川省", "成都市", "绵阳市"},
    };

    /**
     * Row of AREAS whose cities are listed; it starts at 0 to match the province checked in the
     * constructor.
     */
    private int provinceIndex;

    public SelectAreaDialog(Activity activity, OnClick onClick) {
        super(activity);
        List<String> provinces = new ArrayList<>();
        for (String[] area : AREAS) {
            provinces.add(area[0]);
        }
        // Copied into an ArrayList because the adapter is given this list and the province handler
        // clears and refills it; the subList view of Arrays.asList can't change size.
        List<String> cities = new ArrayList<>(citiesOf(0));

        ListView provinceList = new ListView(activity);
        provinceList.setBackgroundColor(0xFFF5F5F5);
        provinceList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        provinceList.setAdapter(new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_activated_1, provinces));
        provinceList.setItemChecked(0, true);

        ListView cityList = new ListView(activity);
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, cities);
        cityList.setAdapter(cityAdapter);

        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            provinceIndex = position;
            // Example: tapping 广东省 at position 4 fills the right list with 广州市, 深圳市, 东莞市 and 佛山市.
            cities.clear();
            cities.addAll(citiesOf(position));
            cityAdapter.notifyDataSetChanged();
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // The city is read from cities, which always holds the cities of provinceIndex, so
            // picking 深圳市 after 广东省 reports (广东省, 深圳市).
            onClick.onClick(AREAS[provinceIndex][0], cities.get(position));
        });

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 gives each list half the width.
        content.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        content.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320,
                activity.getResources().getDisplayMetrics()));
        // Focusable with a background, so a tap outside or back closes it without a pick.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    private static List<String> citiesOf(int province) {
        String[] area = AREAS[province];
        // Skips the province name in column 0, so 北京市's row gives the single city 北京市.
        return Arrays.asList(area).subList(1, area.length);
    }

    /**
     * Reports the picked province and city.
     */
    public interface OnClick {
        void onClick(String province, String city);
    }
}
