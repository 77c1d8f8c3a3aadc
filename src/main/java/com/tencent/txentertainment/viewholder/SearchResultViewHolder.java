/*
 * Fills a search result row from a SearchItemBean with a circular image, the name, and a count
 * description. The name is passed with the search text and the theme color. The default image is
 * picked from itemType, which must be set before binding. The container layout is the click view.
 * There is no default listener, so a tap reaches only a listener set through
 * setOnItemClickListener, plus any per-view listener.
 */
package com.tencent.txentertainment.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.RichTextView;

import java.util.Locale;

/**
 * @Description 搜索结果行
 */
public class SearchResultViewHolder extends ClickableViewHolder {
    private RelativeLayout containerLayout;          // item点击区域
    private ImageView ivIcon;                        // 泛型icon：可能是标签，可能是主播头像
    private RichTextView tvName;                     // 泛型名字
    private TextView tvDesc;                         // 泛型描述
    public View mDiver;                              // <item间分隔线>

    /**
     * Filled with the count and then the name. Example: total_num 12 and name "X" give
     * "12部相关X的影视剧", which means 12 related film and TV works of X.
     */
    private static final String TEMPLATE_NAME_DESC = "%1$d部相关%2$s的影视剧";

    /**
     * Read during bindData. 1002 selects default_head_circle and 1003 selects ic_tag_default; any
     * other value passes 0 as the default resource.
     */
    private int itemType;

    public void setItemType(int itemType){
        this.itemType = itemType;
    }

    public static int getLayoutRes(){
        return R.layout.header_search_result_list_item;
    }

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        mDiver = itemView.findViewById(R.id.mDiver);
        ivIcon = (ImageView) itemView.findViewById(R.id.mIv);
        tvName = (RichTextView) itemView.findViewById(R.id.mTvName);
        tvDesc = (TextView) itemView.findViewById(R.id.mTvDesc);
        containerLayout = (RelativeLayout) itemView.findViewById(R.id.mRlContainer);
    }

    @Override
    protected void bindData(int position, Object data) {
        if (data instanceof SearchItemBean) {
            SearchItemBean itemBean = (SearchItemBean) data;
            //标签或者主播默认头像资源
            int defaultResId = 0;
            if(itemType == 1002){
                defaultResId = R.drawable.default_head_circle;
            }else if(itemType == 1003){
                defaultResId = R.drawable.ic_tag_default;
            }
            ImageLoader.loadCircleImage(
                    AppContext.getContext(),
                    PhotosUrlUtils.appendSizeSuffix(itemBean.img_url, PhotosUrlUtils.Size.SMALL),
                    ivIcon,
                    defaultResId
            );
            // Passes the name, the search text and the theme color to RichTextView together.
            tvName.setText(itemBean.name, itemBean.searchTxt, ContextCompat.getColor(AppContext.getContext(), R.color.theme_color));
            // Formats with the default locale, so the digits follow the device setting.
            String desc = String.format(
                    Locale.getDefault(),
                    TEMPLATE_NAME_DESC,
                    itemBean.total_num, itemBean.name
            );
            tvDesc.setText(desc);
        }
    }

    @Override
    protected View getClickView() {
        return containerLayout;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        // Null means clicks do nothing unless an item listener was set explicitly.
        return null;
    }
}
