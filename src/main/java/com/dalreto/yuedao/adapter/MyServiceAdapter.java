/*
 * Lists the services on a user profile, one row per MyServiceEntity. Each row's holder sets the
 * service name and a price formatted by MoneyConvertUtils between "¥ " and "元". The adapter keeps
 * no state beyond what the base class holds, and the caller supplies and refreshes the list.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.user.MyServiceEntity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;

import java.util.List;

/**
 * 用户资料：我的服务。One row per service the talent offers, with its name and price.
 */
public class MyServiceAdapter extends BaseRecyclerAdapter<MyServiceEntity, MyServiceAdapter.MyServiceViewHolder> {

    /**
     * No Context field is kept, since binding resolves no resources; the context only feeds the
     * base class inflater.
     */
    public MyServiceAdapter(Context context, List<MyServiceEntity> list) {
        super(context, list);
    }

    @Override
    public MyServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_my_service_view, parent, false);
        return new MyServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(MyServiceViewHolder holder, MyServiceEntity item, int position) {
        holder.onHandle(item, position);
    }

    class MyServiceViewHolder extends BaseRecyclerViewHolder<MyServiceEntity> {
        TextView serviceName;
        TextView servicePrice;

        public MyServiceViewHolder(View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.service_name);
            servicePrice = itemView.findViewById(R.id.service_price);
        }

        @Override
        public void onHandle(MyServiceEntity item, int position) {
            serviceName.setText(item.name);
            // 价格单位为分；a null price leaves the price empty rather than the recycled row's.
            if (item.price != null) {
                // The formatted value X is shown as "¥ X元", with a space after the currency sign.
                servicePrice.setText("¥ " + MoneyConvertUtils.float2String(item.price) + "元");
            } else {
                servicePrice.setText("");
            }
        }
    }
}
