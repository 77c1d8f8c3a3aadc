/*
 * Binds cast and crew rows for a load-more list. Each row shows a small-size head image, the
 * person's name, and a slash-joined list of roles decoded from a bit mask, with the divider hidden
 * under the last item.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.StringUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class MovieStarsAdapter extends LoadMoreAdapter<RoleInfoBean> {

    public MovieStarsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.moviestars_item, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int positon, ArrayList<PtrListFragment.ItemClickListener> clickListeners) {

        if (holder != null && positon <= items.size()) {
            // Only the last item hides its bottom divider; the others show it again because
            // recycled holders may carry the hidden state.
            if (positon == items.size() - 1) {
                ((RoleViewHolder) holder).bottomLine.setVisibility(View.GONE);
            } else {
                ((RoleViewHolder) holder).bottomLine.setVisibility(View.VISIBLE);
            }
            RoleInfoBean bean = items.get(positon);
            // The image URL gets a small-size suffix, and the default square head is the
            // placeholder image.
            ImageLoader.loadUrl(((RoleViewHolder) holder).headImage, PhotosUrlUtils.appendSizeSuffix(bean.imgUrl, PhotosUrlUtils.Size.SMALL)
                    , AppContext.getContext(), R.drawable.default_head_square);
            // An empty name leaves the name view untouched.
            if (!TextUtils.isEmpty(bean.name)) {
                ((RoleViewHolder) holder).nameView.setBackgroundColor(context.getResources().getColor(R.color.C5_TRANS_100));
                ((RoleViewHolder) holder).nameView.setText(bean.name);
            }
            String roleType = "";
            // Each role bit adds a label with a trailing slash. A mask with the director and actor
            // bits builds "导演/演员/", which is then passed through removeTrailingSlash for display;
            // a mask with none of the three bits gives an empty string.
            if ((bean.roleType & 0x40000000L)!=0) {
                roleType += "导演/";
            }
            if ((bean.roleType & 0x4000000L)!=0) {
                roleType += "编剧/";
            }
            if ((bean.roleType & 0x10000000L)!=0) {
                roleType += "演员/";
            }
            String roldTypeT= StringUtils.removeTrailingSlash(roleType);
            ((RoleViewHolder) holder).roleView.setText(roldTypeT);
            ((RoleViewHolder) holder).roleView.setBackgroundColor(context.getResources().getColor(R.color.C5_TRANS_100));
        }

    }

    /**
     * Caches the row's head image, name, role text and divider so binding avoids repeated view
     * lookups.
     */
    private class RoleViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameView;
        TextView roleView;

        View bottomLine;
        public RoleViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            roleView = (TextView) itemView.findViewById(R.id.iv_role);
            bottomLine=itemView.findViewById(R.id.v_bottom_line);
        }
    }
}
