/*
 * Fills whichever of the holder's image, name and role views exist and leaves absent ones
 * untouched; roleTypeText turns the role bit mask into a slash-joined label.
 */
package com.tencent.txentertainment.stars;

import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.utils.PhotosUrlUtils;

/**
 * 把一个影人绑定到 RoleViewHolder：小图头像、名字，以及由 roleType 位得出的 导演/编剧/演员
 */
public class RoleBinder {

    public static void bind(RoleViewHolder holder, int position, RoleInfoBean role) {
        // A null holder or role makes the call a no-op.
        if (holder == null || role == null) {
            return;
        }
        if (holder.mImg != null) {
            // Asks for the small-size image variant, passing the square default head drawable to
            // the loader.
            ImageLoader.loadUrl(holder.mImg, PhotosUrlUtils.appendSizeSuffix(role.imgUrl, PhotosUrlUtils.Size.SMALL),
                    holder.itemView.getContext(), R.drawable.default_head_square);
        }
        if (holder.nameText != null) {
            holder.nameText.setText(role.name);
        }
        if (holder.maskText != null) {
            holder.maskText.setText(roleTypeText(role.roleType));
        }
    }

    /**
     * Checks three bits in a fixed order and joins the matches with "/": 0x50000000 sets the first
     * and third, giving 导演/演员, and 0 gives an empty string.
     */
    static String roleTypeText(long roleType) {
        StringBuilder builder = new StringBuilder();
        if ((roleType & 0x40000000L) != 0) {
            builder.append("导演/");
        }
        if ((roleType & 0x4000000L) != 0) {
            builder.append("编剧/");
        }
        if ((roleType & 0x10000000L) != 0) {
            builder.append("演员/");
        }
        if (builder.length() > 0) {
            // Drops the trailing slash left by the last match.
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }
}
