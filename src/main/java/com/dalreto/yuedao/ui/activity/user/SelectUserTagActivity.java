/*
 * Lets the user tick up to three personal tags and saves the ticked ones. On creation it loads
 * every selectable tag. In that callback it then loads the tags the user already has, marks the
 * matches as selected and adds them to selectList before the adapter gets the list. A tap flips an
 * item's selected flag and keeps selectList in step, refusing a new tick once three are held.
 * Saving reads the selected flags from the adapter's list rather than selectList, sends them in
 * one request and closes the screen on code 200.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.request.UpdateTagsRequest;
import com.dalreto.yuedao.data.model.talent.TalentTagEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.view.TagMultiPlePickerAdapter;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择个人标签
 */
public class SelectUserTagActivity extends BaseActivity {

    @BindView(R.id.tag_recycler)
    RecyclerView tagRecycler;
    private TagMultiPlePickerAdapter adapter;
    /**
     * The list the tags are read into. getCanUseTags replaces it with the server's list, and the
     * adapter only gets that list when getUsedTag's callbacks call setList.
     */
    private List<TalentTagEntity.DataBean> mList = new ArrayList<>();
    /**
     * Ticked items, used only to count against the three-tag cap. It holds the same objects as
     * mList, both owned ones and tapped ones.
     */
    private List<TalentTagEntity.DataBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_tag);
        ButterKnife.bind(this);
        setTitle("个人标签");
        // The fetched tags reach the adapter through setList in getUsedTag's callbacks, not
        // through the constructor argument below.
        getCanUseTags();
        adapter = new TagMultiPlePickerAdapter(getActivity(), mList);
        tagRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        tagRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<TalentTagEntity.DataBean>() {
            @Override
            public void onItemClick(TalentTagEntity.DataBean item, View view, int position) {
                if (selectList != null) {
                    // Unticking clears the flag and drops the item from the count, which frees a
                    // slot.
                    if (item.selected) {
                        item.selected = false;
                        selectList.remove(item);
                    } else {
                        // For example, with three held, a fourth tap shows the toast and returns
                        // before notifyDataSetChanged, so the item stays unticked.
                        if (selectList.size() == 3) {
                            UIUtils.showToast(getApplicationContext(), "最多只能选择三项");
                            return;
                        } else {
                            item.selected = true;
                            selectList.add(item);
                        }
                    }
                    LogUtils.listD("选择的服务", selectList);
                }
                // Redraws every row so the changed tick shows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Save handler. Tags pre-ticked by getUsedTag are sent along with tapped ones, because the
     * request is built from the flags. If nothing is ticked, an empty list is sent.
     */
    @OnClick(2131362605)
    public void onClick() {
        List<TalentTagEntity.DataBean> list = adapter.getList();
        if (list == null) return;
        ArrayList<UpdateTagsRequest> skillList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).selected) {
                TalentTagEntity.DataBean dataBean = list.get(i);
                // Each selected tag is copied field by field into its own request entry.
                skillList.add(new UpdateTagsRequest(dataBean.classifyId, dataBean.id, dataBean.orderBy, dataBean.status, dataBean.tagName));
            }
        }
        // The wait dialog is dismissed in both callbacks, after the response code has been
        // handled.
        WaitDialog.show(getActivity(), "");
        //调⽤更更新个⼈标签
        NetWorkClient.get().updateTags(skillList, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    finish();
                } else if (entity.code == 401) {
                    // A 401 opens the login screen without closing this one.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), e.getMessage());
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * 获取可选择的个⼈人标签
     */
    private void getCanUseTags() {
        // Only a 200 with non-null data moves on to getUsedTag. Any other outcome leaves the
        // adapter without the selectable tags.
        NetWorkClient.get().getAllTalentTags(bindToLifecycle(), new Callback.EmptyCallback<TalentTagEntity>() {
            @Override
            public void onSuccess(TalentTagEntity talentTagEntity) {
                if (talentTagEntity.code == 200) {
                    // This replaces the list object rather than filling it, so the adapter keeps
                    // its earlier list until setList.
                    mList = talentTagEntity.data;
                    if (mList != null) {
                        getUsedTag();
                    }
                } else if (talentTagEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), talentTagEntity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), e.getMessage());
            }
        });
    }

    /**
     * 获取已经拥有标签
     */
    private void getUsedTag() {
        // Runs only after mList holds the selectable tags, because its loop walks mList.
        NetWorkClient.get().getTalentTags(bindToLifecycle(), new Callback.EmptyCallback<TalentTagEntity>() {
            @Override
            public void onSuccess(TalentTagEntity talentTagEntity) {
                if (talentTagEntity.code == 200) {
                    if (talentTagEntity.data != null && talentTagEntity.data.size() > 0) {
                        // Matches by id against every owned tag. For example, owned ids A and C
                        // among selectable A, B and C tick A and C.
                        for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < talentTagEntity.data.size(); j++) {
                                if (talentTagEntity.data.get(j).id.equals(mList.get(i).id)) {
                                    mList.get(i).selected = true;
                                    // 已拥有的标签也计入选择上限
                                    if (selectList != null && !selectList.contains(mList.get(i))) {
                                        // The contains check keeps one item from being added twice
                                        // when the owned list repeats an id.
                                        selectList.add(mList.get(i));
                                    }
                                }
                            }
                        }
                    }
                } else if (talentTagEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), talentTagEntity.msg);
                }
                // The selectable tags show whatever the answer; nothing is ticked unless the owned
                // tags came.
                adapter.setList(mList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), e.getMessage());
                // On failure the selectable tags are still shown.
                adapter.setList(mList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
