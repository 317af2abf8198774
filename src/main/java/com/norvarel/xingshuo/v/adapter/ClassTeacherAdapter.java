/*
 * Renders teacher rows from a list of ClassAndTeacherInfo, using one layout and one holder type
 * for every position. bindItemHolder fills in the avatar, nickname, like count and follow label,
 * then attaches two listeners. ClassTeacherClickListener forwards the row position to the
 * inherited itemClickListener. FollowClickListener sends a follow request, and FollowCallback then
 * flips the label and the item's is_follow flag.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClassTeacherAdapter extends BaseListAdapter<ClassAndTeacherInfo> {

    public ClassTeacherAdapter(List<ClassAndTeacherInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        return new ClassTeacherViewHolder(view);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.adapter_schoolteacher;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        //bind data
        ClassAndTeacherInfo info = items.get(position);
        // The cast holds because createViewHolder returns a ClassTeacherViewHolder for every type.
        ClassTeacherViewHolder viewHolder = (ClassTeacherViewHolder) holder;

        Glide.with(context).load(info.getAvatar()).into(viewHolder.avatarView);
        viewHolder.nicknameView.setText(info.getNickname());
        // For example, a fans value of 5 shows "5人点赞".
        viewHolder.fansView.setText(info.getFans()+"人点赞");
        // Only the exact string "1" counts as followed; a null flag does not throw because the
        // literal is the receiver. Both branches set the text, so a recycled holder never keeps
        // the previous row's label.
        if("1".equals(info.getIs_follow())){
            viewHolder.followButton.setText("已关注");
        }else{
            viewHolder.followButton.setText("＋  关注");
        }
        //listener
        viewHolder.containerLayout.setOnClickListener(new ClassTeacherClickListener(this,position));

        viewHolder.followButton.setOnClickListener(new FollowClickListener(this,position,info,viewHolder));
    }

    @Override
    public int getViewType(int position) {
        // There is a single view type, so getLayoutId and createViewHolder ignore their type
        // argument.
        return 0;
    }

    public class ClassTeacherViewHolder extends RecyclerView.ViewHolder {
        TextView nicknameView, fansView, followButton;
        CircleImageView avatarView;
        ConstraintLayout containerLayout;

        public ClassTeacherViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.head);
            nicknameView = (TextView) itemView.findViewById(R.id.redsendname);
            fansView = (TextView) itemView.findViewById(R.id.fans);
            followButton = (TextView) itemView.findViewById(R.id.attention);
            containerLayout = (ConstraintLayout) itemView.findViewById(R.id.bg);
        }
    }
}
