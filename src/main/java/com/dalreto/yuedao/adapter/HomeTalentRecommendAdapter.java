/*
 * Shows recommended talents as rows with photo, name, distance, video flag, service type and a
 * gender badge, one TalentListEntity.RowsBean per row. onBindViewHolderItem hands each item to the
 * holder's onHandle. onHandle sets every view on each bind, so reused holders keep nothing from
 * earlier rows. Distance arrives in metres and is shown in kilometres, cut to at most two
 * decimals. A missing distance shows 9999km. Gender 1 gets the male icon in blue, while any other
 * value or null gets the female icon in pink.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.home.TalentListEntity;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class HomeTalentRecommendAdapter extends BaseRecyclerAdapter<TalentListEntity.RowsBean, HomeTalentRecommendAdapter.HomeTechnicRecommendViewHolder> {
    private Context mContext;

    public HomeTalentRecommendAdapter(Context context) {
        this(context, null);
    }

    public HomeTalentRecommendAdapter(Context context, List<TalentListEntity.RowsBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public HomeTechnicRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {

        View v = inflate(R.layout.item_home_technic_recommend_view, parent, false);
        HomeTechnicRecommendViewHolder holder = new HomeTechnicRecommendViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolderItem(HomeTechnicRecommendViewHolder holder, TalentListEntity.RowsBean itemData, int position) {
        holder.onHandle(itemData, position);
    }

    class HomeTechnicRecommendViewHolder extends BaseRecyclerViewHolder<TalentListEntity.RowsBean> {
        @BindView(R.id.technic_name)
        TextView technicName;
        @BindView(R.id.technic_state)
        TextView technicState;
        @BindView(R.id.technic_distance)
        TextView technicDistance;
        @BindView(R.id.technic_photo)
        RImageView technicPhoto;
        @BindView(R.id.technic_sex)
        RTextView technicSex;
        @BindView(R.id.photo_flag)
        ImageView photoFlag;
        @BindView(R.id.service_type)
        TextView serviceType;

        public HomeTechnicRecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(TalentListEntity.RowsBean item, int position) {
            technicName.setText(item.nickName);
            // When the avatar fails to load, the launcher icon is shown in its place.
            Glide.with(mContext).load(item.avatar).error(R.drawable.ic_launcher).into(technicPhoto);
            if (item.position != null) {
                // 米转公里，保留两位小数（截断）
                String[] strs = String.valueOf((item.position / (float) 1000)).split("[.]");
                String s;
                // Cuts rather than rounds. 1234 m gives 1.234, which splits into "1" and "234" and
                // shows as 1.23km. 1999 m shows 1.99km, not 2.00km.
                if (strs[1].length() > 2) {
                    s = strs[0] + "." + strs[1].substring(0, 2);
                } else {
                    // Fractions of two digits or fewer are kept as they are. 500 m shows 0.5km,
                    // and 2000 m shows 2.0km because a whole float still prints ".0".
                    s = strs[0] + "." + strs[1];
                }
                technicDistance.setText(s + "km");

            } else {
                // A null position shows the fixed text 9999km instead of a computed distance.
                technicDistance.setText("9999km");
            }
            // Both branches set visibility so a recycled row does not keep the video flag of a
            // previous talent.
            if (item.haveVideo) {
                photoFlag.setVisibility(View.VISIBLE);
            } else {
                photoFlag.setVisibility(View.GONE);
            }
            serviceType.setText(item.classifyName);
            Drawable drawable;
            if (item.gender != null) {
                // Only the exact value 1 counts as male. 0, 2 or any other number falls into the
                // female branch, the same as null.
                if (item.gender == 1) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_sex_man);
                    technicSex.setTextColor(mContext.getResources().getColor(R.color.color_text_blue));
                    technicSex.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_time_blue_light1));
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_sex_female);
                    technicSex.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    technicSex.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_sex_female_bg));
                }
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_sex_female);
                technicSex.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                technicSex.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_sex_female_bg));
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            technicSex.getPaint().setFakeBoldText(true);
            technicSex.setCompoundDrawables(drawable, null, null, null);
            // Empty text leaves only the icon, so the badge shows gender through its icon and
            // colours alone.
            technicSex.setText("");


        }
    }


}
