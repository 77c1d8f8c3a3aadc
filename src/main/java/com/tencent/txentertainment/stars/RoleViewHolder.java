/*
 * Bare holder whose public views start null; whoever creates it must assign them, and RoleBinder
 * skips any it finds null.
 */
package com.tencent.txentertainment.stars;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 影人列表项：头像、名字、角色
 */
public class RoleViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView ivRole;
    public TextView maskText;
    public ImageView mImg;
    public TextView epiText;

    public RoleViewHolder(View itemView) {
        super(itemView);
    }
}
