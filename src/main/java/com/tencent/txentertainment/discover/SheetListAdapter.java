/*
 * Shows the films of one sheet as cards in a RecyclerView, from a list that only grows through
 * addData. Each bind fills title, type path, optional recommendation and score, then loads the
 * cover through ImageLoader into a Glide SimpleTarget; once the bitmap arrives, its average color
 * is computed on a background thread and posted back to the main thread as the card background.
 * Both async steps check that the holder still sits at the bound position before touching views.
 * Clicks go to the listener supplied by SheetListDetailActivity, and while sheetInfo is set each
 * bind also reports an exposure event for the film.
 */
package com.tencent.txentertainment.discover;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.utils.StringUtils;
import com.tencent.utils.ImageUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.PressedImageView;
import com.tencent.view.ThrottleClickListener;
import com.tencent.view.tint.TintManager;

import java.util.ArrayList;

/**
 * 影单列表Adapter
 */

public class SheetListAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. The list is public and changed in place, so outside changes only show
     * after a matching notify call.
     */
    public ArrayList<FilmDynamicsInfoBean> mOldDatas = new ArrayList<>();
    private SheetListDetailActivity activity;


    /**
     * Posts back to the main thread, where views may be touched, after the background color
     * calculation.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Nothing in this class assigns it; while it stays null no exposure events are reported.
     */
    SheetInfoBean sheetInfo;

    private SheetListDetailActivity.SheetItemClickListener listener;

    public SheetListAdapter(SheetListDetailActivity activity, SheetListDetailActivity.SheetItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    //添加数据的方法
    public void addData(ArrayList<FilmDynamicsInfoBean> data) {
        // Null or empty batches are ignored, so no notify call is made for them.
        if (data == null || data.isEmpty()) {
            return;
        }
        //如果老的数据没有，就刷新整个界面
        if(mOldDatas.isEmpty()) {
            mOldDatas.addAll(data);
            // A full refresh also replaces the three rows getItemCount reports while the list is
            // empty.
            notifyDataSetChanged();
        } else{
            mOldDatas.addAll(data);
            // The inserted range starts at the old size. Example: 10 rows plus a batch of 5 gives
            // size 15 and notifies 5 rows inserted from position 10.
            notifyItemRangeInserted(mOldDatas.size() - data.size(), data.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSheetViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same layout, so the cast holds for every holder this adapter creates.
        bindItem((SheetViewHolder) holder, position);
    }

    public SheetViewHolder createSheetViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the view itself.
        return new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_list_item, parent, false));
    }

    public void bindItem(final SheetViewHolder holder, final int position) {

        // While the list is empty, the three rows reported by getItemCount are left as inflated.
        if (mOldDatas == null || mOldDatas.isEmpty()) {
            return;
        }
        FilmDynamicsInfoBean filmDynamicsInfo = mOldDatas.get(position);
        final SimItemInfoBean item = filmDynamicsInfo.film;
        // A row without a film bean keeps whatever a previous bind put in its views.
        if (item == null) {
            return;
        }
        TintManager.getInstance().reset();//每次绑定前统一重置着色状态
        holder.itemName.setText(filmDynamicsInfo.film.title);
        if (holder.itemName.getLineCount() > 1) {
            holder.itemName.setGravity(Gravity.LEFT);
        }
        holder.itemType.setText(FilmStyleUtils.buildPath(item.item_type,item.typeVec, item.regionVec));

        //设置描述
        if (StringUtils.isEmpty(item.recommend)) {
            // The divider and description box are shown or hidden together, and both branches set
            // them because holders are reused.
            holder.lineView.setVisibility(View.GONE);
            holder.descContainer.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.descContainer.setVisibility(View.VISIBLE);
            holder.descText.setText(item.recommend);
        }
        //设置评分
        if (item.grade <= 0) {
            holder.scoreText.setVisibility(View.GONE);
        } else {
            holder.scoreText.setVisibility(View.VISIBLE);
            // grade is in tenths: 85 shows as 8.5; zero or negative hides the score view in the
            // branch above.
            holder.scoreText.setText(item.grade / 10f + "");
            holder.scoreText.setPadding(0, 0, 0, 0);
            holder.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.36f);
            holder.scoreText.setTextColor(Color.parseColor("#f81c6f"));
        }

        //加载图片
        ImageLoader.loadBitmap(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(filmDynamicsInfo.film.cover_url,PhotosUrlUtils.Size.MIDDLE) , -1, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // A holder rebound to another row meanwhile keeps that row's cover and color.
                if (holder.getLayoutPosition() != position) {
                    return;
                }
               //设置图片
                holder.coverImage.setImageBitmap(bitmap);
                //在后台计算背景色，再回到主线程设置
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final int averageColor = ImageUtils.getAverageColor(bitmap);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the holder may have been rebound while the
                                // color was being computed.
                                if (holder.getLayoutPosition() == position) {
                                    holder.bgContainer.setBackgroundColor(averageColor);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

            }
        });
        //设置点击事件
        holder.cardView.setOnClickListener(new ThrottleClickListener() {

            @Override
            protected void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position, v);
                }
            }
        });

        // An exposure is reported on every bind, so a row scrolled away and back into view is
        // reported again. Page id "4" and from-type 4 are fixed for this list.
        if (sheetInfo != null) {
            FromTypeBean fromTypeBean = new FromTypeBean();
            fromTypeBean.setPageId("4");
            fromTypeBean.setFromId(sheetInfo.sheet_id);
            fromTypeBean.setFromName(sheetInfo.sheet_title);
            fromTypeBean.setFromType(4);
            YszBasicInfoBean yszBasicInfoBean = new YszBasicInfoBean();
            yszBasicInfoBean.movie_id = item.item_id;
            yszBasicInfoBean.movie_title = item.title;
            ReportEvents.FilmReport.reportExposeYszTiaomu(yszBasicInfoBean,fromTypeBean);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports three rows, which bindItem leaves unfilled.
        if(mOldDatas == null || mOldDatas.isEmpty()){
            return  3;
        }
        return mOldDatas.size();
    }


    /**
     * Looks up the card's views once per inflated item; gravity, hidden views and tint
     * registration are set here rather than on each bind.
     */
    class SheetViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        RelativeLayout bgContainer;
        RelativeLayout descContainer;
        View lineView;
        ImageView coverImage;
        TextView itemName;
        TextView itemType;
        TextView descText;
        TextView scoreText;
        TextView newScoreText;
        FrameLayout itemContainer;

        public SheetViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cv_sheet_item_bg);

            bgContainer = (RelativeLayout) itemView.findViewById(R.id.rl_bg_container);
            descContainer = (RelativeLayout) itemView.findViewById(R.id.rl_desc_container);
            lineView = itemView.findViewById(R.id.v_line);
            // The cast requires the layout to use PressedImageView for iv_item_cover.
            coverImage = (PressedImageView) itemView.findViewById(R.id.iv_item_cover);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemName.setGravity(Gravity.LEFT);
            itemType = (TextView) itemView.findViewById(R.id.item_type);
            itemType.setGravity(Gravity.LEFT);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            scoreText = (TextView) itemView.findViewById(R.id.tv_item_score);
            newScoreText = (TextView) itemView.findViewById(R.id.tv_item_score_new);
            // This second score view is always hidden; only scoreText is filled in bindItem.
            newScoreText.setVisibility(View.GONE);
            itemContainer = (FrameLayout) itemView.findViewById(R.id.iv_item_container);
            // Registers the cover and texts with the shared TintManager; bindItem calls reset on
            // the same instance before each bind.
            TintManager.getInstance().addViews(coverImage, itemName, itemType, descText)
                    .apply();
        }
    }
}
