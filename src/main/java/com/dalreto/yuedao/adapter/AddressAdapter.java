/*
 * Shows saved addresses in a list, one AddNewAddressRequest per row, and reports taps on a row's
 * edit icon to a single listener. onCreateViewHolder inflates the row, and onBindViewHolderItem
 * passes each item to the holder's onHandle, which fills the name, phone, default badge and the
 * two address lines. The listener field is read when the icon is tapped, not when the row is
 * bound. A listener set after rows are shown therefore still receives their taps.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.request.AddNewAddressRequest;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class AddressAdapter extends BaseRecyclerAdapter<AddNewAddressRequest, AddressAdapter.AddressViewHolder> {
    private Context mContext;

    public AddressAdapter(Context context) {
        super(context, null);
    }

    public AddressAdapter(Context context, List<AddNewAddressRequest> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        View v = inflate(R.layout.item_select_address, parent, false);
        AddressViewHolder holder = new AddressViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolderItem(AddressViewHolder holder, AddNewAddressRequest itemData, int position) {
        holder.onHandle(itemData, position);
    }

    public class AddressViewHolder extends BaseRecyclerViewHolder<AddNewAddressRequest> {
        @BindView(R.id.related_name)
        TextView mRelatedName;
        @BindView(R.id.related_phone)
        TextView mRelatedPhone;
        @BindView(R.id.auto_address_flag)
        RTextView mAutoAddressFlag;
        @BindView(R.id.custom_address)
        TextView mCustomAddress;
        @BindView(R.id.custom_second_address)
        TextView mCustomSecondAddress;
        @BindView(R.id.edit_address)
        ImageView mEditAddress;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(final AddNewAddressRequest item, int position) {
            mRelatedName.setText(item.name);
            mRelatedPhone.setText(item.phone);
            // Both branches set visibility because holders are reused; without the GONE branch, a
            // badge from an earlier default address would stay on a recycled row.
            if (item.beDefault) {
                mAutoAddressFlag.setVisibility(View.VISIBLE);
            } else {
                mAutoAddressFlag.setVisibility(View.GONE);
            }
            mCustomAddress.setText(item.address);
            mCustomSecondAddress.setText(item.houseNumber);
            // A new listener replaces the old one on each bind, so the captured item is always the
            // data currently shown in this row.
            mEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no listener has been set, taps on the edit icon do nothing.
                    if (mListener != null) {
                        mListener.onEdit(item);
                    }
                }
            });
        }
    }

    private OnEditClickListener mListener;

    public interface OnEditClickListener {
        void onEdit(AddNewAddressRequest request);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.mListener = listener;
    }
}
