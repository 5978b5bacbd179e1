/*
 * Shows the user's saved addresses in a list and hands the tapped one back to the caller as the
 * "selected_address" extra with RESULT_OK. The list is fetched through NetWorkClient on creation.
 * It is fetched again after a confirmed delete, and whenever the add or edit screen returns
 * RESULT_OK. A long press asks for confirmation, then deletes by the item's id. The edit button
 * opens AddAddressActivity with the item under "edit_address". A server code of 401 from either
 * request sends the user to LoginActivity.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.AddressAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.request.AddNewAddressRequest;
import com.dalreto.yuedao.data.model.user.CustomAddressListEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.DialogUtil;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomerAddressActivity extends BaseActivity {

    /**
     * Request code for opening AddAddressActivity to add a new address; onActivityResult checks it
     * next to the edit flow's literal 10114.
     */
    private static final int ADD_ADDRESS_CODE = 1005;

    @BindView(R.id.address_recycler)
    RecyclerView mAddressRecycler;

    @BindView(R.id.empty_view_layout)
    RelativeLayout mEmptyView;

    private AddressAdapter mAddressAdapter ;
    /**
     * Starts empty for the adapter's construction; getAddressList later replaces this reference
     * with the server's list and hands that to the adapter through setList.
     */
    private List<AddNewAddressRequest> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        setTitle("选择地址");
        // Starts the asynchronous fetch; its callback fills mAddressAdapter, which the next lines
        // create.
        getAddressList();
        mAddressAdapter = new AddressAdapter(this,mList);
        mAddressRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAddressRecycler.setAdapter(mAddressAdapter);
        // Returns the tapped item as a Serializable extra, as putSerializable below also requires,
        // and closes this screen so the caller's result handler runs.
        mAddressAdapter.setOnItemClickListener((item, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("selected_address",item);
            setResult(RESULT_OK,intent);
            getActivity().finish();
        });

        mAddressAdapter.setOnItemLongClickListener(new IBaseAdapter.OnItemLongClickListener<AddNewAddressRequest>() {
            @Override
            public boolean onItemLongClick(AddNewAddressRequest item, View view, int position) {
                // deleteAddress runs only when DialogUtil invokes this callback; closing the
                // dialog any other way leaves the address in place.
                DialogUtil.showDialog(getActivity(), "确定删除该地址？", "取消", "确定", new DialogUtil.OnClick() {
                    @Override
                    public void onClick() {
                        deleteAddress(item.id);
                    }
                });
                return false;
            }
        });
        mAddressAdapter.setOnEditClickListener(new AddressAdapter.OnEditClickListener() {
            @Override
            public void onEdit(AddNewAddressRequest item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("edit_address",item);
                // Edit uses request code 10114, so onActivityResult refetches the list when the
                // edit screen returns RESULT_OK.
                UIUtils.startActivityForResult(getActivity(),AddAddressActivity.class,bundle,10114);
            }
        });
    }

    /**
     * Code 200 shows the empty view when data is null or has no items, else hides it, then swaps
     * the data into the adapter and redraws. Code 401 clears the stored login and opens
     * LoginActivity. Any other code, or a network error, shows a toast and leaves the current list
     * on screen.
     */
    private void getAddressList() {
        NetWorkClient.get().getAddressList(bindToLifecycle(), new Callback.EmptyCallback<CustomAddressListEntity>() {
            @Override
            public void onSuccess(CustomAddressListEntity entity) {
                if (entity.code == 200) {
                    if (entity.data == null||entity.data.size()==0){
                        mEmptyView.setVisibility(View.VISIBLE);
                    }else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    // The field is replaced rather than filled, so later reads of mList see the
                    // latest server list.
                    mList = entity.data;
                    mAddressAdapter.setList(mList);
                    mAddressAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    UserLogin.get().clear();
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), "保存失败，请重新提交");
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }
        });
    }

    @OnClick(R.id.add_address)
    void addAddress(){
        UIUtils.startActivityForResult(this,AddAddressActivity.class,ADD_ADDRESS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refetch; a cancelled add or edit leaves the list as it was.
        if (resultCode == RESULT_OK){
            if (requestCode == ADD_ADDRESS_CODE){
                getAddressList();
            }else if (requestCode == 10114){
                getAddressList();
            }
        }
    }

    /**
     * Shows a WaitDialog while deleting by id; code 200 toasts and refetches the list, code 401
     * opens LoginActivity, and other codes show the server's msg. Both onSuccess and onError
     * dismiss the dialog, so any new branch must dismiss it too.
     */
    private void deleteAddress(String address_id) {
        WaitDialog.show(getActivity(),"");
        NetWorkClient.get().deleteCustomAddress(address_id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    UIUtils.showToast(getApplicationContext(), "删除成功");
                    getAddressList();
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }
}
