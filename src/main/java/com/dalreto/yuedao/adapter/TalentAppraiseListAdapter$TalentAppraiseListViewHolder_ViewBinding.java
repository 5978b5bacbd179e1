/*
 * Binds the six view fields of the review-row holder to the row's views by id, each cast to its
 * declared type. unbind clears them all and works once, since it nulls its holder reference before
 * clearing the fields.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.view.CommentStarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TalentAppraiseListAdapter$TalentAppraiseListViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what makes a repeated unbind throw.
     */
    private TalentAppraiseListAdapter.TalentAppraiseListViewHolder target;

    public TalentAppraiseListAdapter$TalentAppraiseListViewHolder_ViewBinding(TalentAppraiseListAdapter.TalentAppraiseListViewHolder target, View source) {
        this.target = target;

        // All six ids must be present in item_talent_appraise_list_view, or findRequiredViewAsType
        // throws an exception that names the field.
        target.talentAppraisePortrait = Utils.findRequiredViewAsType(source, R.id.talent_appraise_portrait, "field 'talentAppraisePortrait'", CircleImageView.class);
        target.talentAppraiseName = Utils.findRequiredViewAsType(source, R.id.talent_appraise_name, "field 'talentAppraiseName'", TextView.class);
        target.appraiseCreateTime = Utils.findRequiredViewAsType(source, R.id.appraise_create_time, "field 'appraiseCreateTime'", TextView.class);
        target.talentAppraiseLevel = Utils.findRequiredViewAsType(source, R.id.talent_appraise_level, "field 'talentAppraiseLevel'", CommentStarLayout.class);
        target.talentAppraiseContent = Utils.findRequiredViewAsType(source, R.id.talent_appraise_content, "field 'talentAppraiseContent'", TextView.class);
        target.talentPicturesRecycler = Utils.findRequiredViewAsType(source, R.id.talent_pictures_recycler, "field 'talentPicturesRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TalentAppraiseListAdapter.TalentAppraiseListViewHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the views, including the nested RecyclerView, lets them be collected while the
        // holder may still be referenced.
        target.talentAppraisePortrait = null;
        target.talentAppraiseName = null;
        target.appraiseCreateTime = null;
        target.talentAppraiseLevel = null;
        target.talentAppraiseContent = null;
        target.talentPicturesRecycler = null;
    }
}
