/*
 * Binds a module's paged item list to RecyclerView rows, choosing both the row holder and the bind
 * path from moduleInfo.contentType: 14 gives news, 17 gives schedule, 2 gives sheet, and anything
 * else gives film rows. setModuleInfo must be called before rows are created, because creating,
 * binding and attaching rows all read moduleInfo.contentType. Schedule rows form a day timeline.
 * Each bound position's parsed update time is cached in updateTimeMap, and a row shows a day
 * header only when its day differs from the previous position's. Binding wires click reports, and
 * attaching a row to the window sends an exposure report.
 */
package com.tencent.txentertainment.common.itemlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ModuleContentLoader;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.ScheduleListInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.FilmListViewHolder;
import com.tencent.txentertainment.viewholder.NewsViewHolder;
import com.tencent.txentertainment.viewholder.SheetViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DateUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PageListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ItemListAdapter<T> extends PageListAdapter<T> {
    private String tag = ItemListAdapter.class.getSimpleName();
    /**
     * Read by every content-type switch below and by the click reports. It stays null until
     * setModuleInfo receives a non-null bean.
     */
    private ModuleInfoBean moduleInfo;
    /**
     * Report source built from moduleInfo in setModuleInfo and passed with the schedule click and
     * exposure reports.
     */
    private FromTypeBean fromType;
    private int offset = 0;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    // 页面来源，由 ItemListFragment 传入
    private int pageSource;

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    protected RecyclerView.ViewHolder createFilmViewHolder(ViewGroup parent) {
        return new FilmListViewHolder(inflater.inflate(R.layout.common_movie_list_item, parent, false));
    }

    protected RecyclerView.ViewHolder createScheduleViewHolder(ViewGroup parent) {
        return new ScheduleViewHolder(inflater.inflate(R.layout.item_schedule_list, parent, false));
    }

    public ModuleContentLoader getContentLoader() {
        return contentLoader;
    }

    private ModuleContentLoader contentLoader = new ModuleContentLoader();

    public ItemListAdapter(Context context, int itemHeight, ArrayList<PtrListFragment.ItemClickListener> itemClickListener) {
        super(context, itemHeight, itemClickListener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is ignored here; the holder kind depends on moduleInfo.contentType alone.
        switch (moduleInfo.contentType) {
            case 14:
                viewHolder = createNewsViewHolder(parent);
                break;
            case 17:
                viewHolder = createScheduleViewHolder(parent);
                break;
            case 2:
                viewHolder = createSheetViewHolder(parent);
                break;
            default:
                viewHolder = createFilmViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener) {
        // Skips positions with no backing item, such as the extra slot getItemCount adds when
        // showFooter is set.
        if (items.isEmpty() || CollectionUtils.isIndexOutOfBounds(position, items))
            return;

        // Uses the same content-type mapping as onCreateItemViewHolder, so each bind method can
        // cast the holder to the type created for it. Changing one switch without the other leads
        // to a ClassCastException.
        switch (moduleInfo.contentType) {
            case 14:
                bindNewsItem(position, itemClickListener, holder);
                break;
            case 17:
                bindScheduleItem(position, itemClickListener, holder);
                break;
            case 2:
                bindSheetItem(position, itemClickListener, holder);
                break;
            default:
                bindFilmItem(position, itemClickListener, holder);
                break;
        }
    }

    /**
     * Top paddings converted from dp once per adapter: one for the first schedule row, one for a
     * row that starts a new day, and one for a row continuing the same day.
     */
    private int firstItemPadding = (int) DensityUtils.dpToPx(AppContext.getContext(), 28.84f);
    private int newDayPadding = (int) DensityUtils.dpToPx(AppContext.getContext(), 13.4f);
    private int sameDayPadding = (int) DensityUtils.dpToPx(AppContext.getContext(), 9.61f);
    /**
     * Maps adapter position to parsed src_update millis for schedule rows. An entry is written
     * only the first time a position is bound, so clearUpdateTimeMap has to run when the list
     * content is replaced, or old times keep deciding the day headers.
     */
    private HashMap<Integer, Long> updateTimeMap = new HashMap<>();
    /**
     * Parses ScheduleListInfoBean.src_update. A string it cannot parse leaves the row's time at 0.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Lays out one schedule row in three steps. Top padding follows the position, the day header
     * follows a comparison with the previous position's cached time, and poster, title, episode
     * text and the click handler come from film_info.
     */
    private void bindScheduleItem(int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener, RecyclerView.ViewHolder holder) {
        final ScheduleViewHolder scheduleHolder = (ScheduleViewHolder) holder;

        // Uses the holder's adapter position rather than the position argument, here and as map
        // keys. Row 0 gets the large top padding; every other row resets it to 0, because recycled
        // holders keep whatever padding they had.
        if (scheduleHolder.getAdapterPosition() == 0) {
            scheduleHolder.timelineWrapper.setVisibility(View.VISIBLE);
            scheduleHolder.itemView.setPadding(scheduleHolder.itemView.getPaddingLeft(), firstItemPadding, scheduleHolder.itemView.getPaddingRight(), scheduleHolder.itemView.getPaddingBottom());
        } else {
            scheduleHolder.itemView.setPadding(scheduleHolder.itemView.getPaddingLeft(), 0, scheduleHolder.itemView.getPaddingRight(), scheduleHolder.itemView.getPaddingBottom());
        }
        if (items.get(position) != null && items.get(position) instanceof ScheduleListInfoBean) {
            final ScheduleListInfoBean scheduleInfo = (ScheduleListInfoBean) items.get(position);
            long myCurrentUpdate = 0;
            long lastUpdate = 0;
            try {
                myCurrentUpdate = dateFormat.parse(scheduleInfo.src_update).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int myCurrentPostiton = scheduleHolder.getAdapterPosition();
            // The first bind wins: rebinding a position keeps the time stored the first time, even
            // if the item there has since changed.
            if (updateTimeMap.get(myCurrentPostiton) == null) {
                updateTimeMap.put(myCurrentPostiton, myCurrentUpdate);
            }
            // The previous row's time is known only if that position was bound before; otherwise
            // lastUpdate stays 0 for the comparison below.
            if (updateTimeMap.get(myCurrentPostiton - 1) != null) {
                lastUpdate = updateTimeMap.get(myCurrentPostiton - 1);
            }
            // Example: if rows 3 and 4 were updated on the same day, row 4 hides its header and
            // uses sameDayPadding. If row 4 falls on an earlier day than row 3, it shows the
            // header with newDayPadding.
            if (DateUtils.isSameDay(myCurrentUpdate, lastUpdate)) {
                scheduleHolder.timelineWrapper.setVisibility(View.GONE);
                scheduleHolder.rlBtItemWrapper.setPadding(scheduleHolder.rlBtItemWrapper.getPaddingLeft(), sameDayPadding, scheduleHolder.rlBtItemWrapper.getPaddingRight(), scheduleHolder.rlBtItemWrapper.getPaddingBottom());
            } else {
                scheduleHolder.rlBtItemWrapper.setPadding(scheduleHolder.rlBtItemWrapper.getPaddingLeft(), newDayPadding, scheduleHolder.rlBtItemWrapper.getPaddingRight(), scheduleHolder.rlBtItemWrapper.getPaddingBottom());
                scheduleHolder.timelineWrapper.setVisibility(View.VISIBLE);
                // n is the day gap from now. A gap of 0 shows the fixed "today" label and 1 shows
                // "yesterday"; larger gaps show the formatted date with '-' replaced by '/'.
                int n = DateUtils.getDayDifference(System.currentTimeMillis(), myCurrentUpdate);
                if (n == 0) {
                    scheduleHolder.tvUpdateTime.setText("今天");
                } else if (n == 1) {
                    scheduleHolder.tvUpdateTime.setText("昨天");
                } else {
                    scheduleHolder.tvUpdateTime.setText(DateUtils.formatTimestamp(myCurrentUpdate, false).replace("-", "/"));
                }
            }
            if (scheduleInfo.film_info != null) {
                ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(scheduleInfo.film_info.poster_url, PhotosUrlUtils.Size.LARGE), scheduleHolder.ivCover, 3.84f, R.drawable.bg_default_item);
                scheduleHolder.tvFilmTitle.setText(scheduleInfo.film_info.movie_title);
                scheduleHolder.tvUpdateEpisode.setText(scheduleInfo.film_info.serial_episodes_str);
                // A click first reports with fromType, then opens the detail screen from the
                // currently resumed activity, animating from ivCover and using the SMALL
                // cover_url. film_info is read again at click time and null-checked.
                scheduleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportEvents.ScheduleReport.reportClickSchedule(scheduleInfo, fromType);
                        final FilmInfoBean filmInfo = scheduleInfo.film_info;
                        if (filmInfo != null) {
                            ReportHelper.openDetailWithTransition(BaseActivity.getOnResumeActivity(), scheduleHolder.ivCover,
                                    PhotosUrlUtils.appendSizeSuffix(filmInfo.cover_url, PhotosUrlUtils.Size.SMALL),
                                    filmInfo.style, filmInfo.movie_id, filmInfo.movie_title);
                        }
                    }
                });
            }
        }
    }


    /**
     * Drawing is left to SheetViewHolder.bindItem; this only adds the click report. A null item,
     * or one of another class, leaves the holder as it was.
     */
    protected void bindSheetItem(int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener, RecyclerView.ViewHolder holder) {
        SheetViewHolder sheetViewHolder = (SheetViewHolder) holder;
        if (items.get(position) != null && items.get(position) instanceof SheetInfoBean) {
            final SheetInfoBean sheetInfo = (SheetInfoBean) items.get(position);
            sheetViewHolder.bindItem(position, sheetInfo);
            sheetViewHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override
                public void onViewClick() {
                    ReportEvents.SheetReport.reportClickSheet(sheetInfo, moduleInfo.moduleId, moduleInfo.moduleId, 1);
                }
            });
        }
    }

    /**
     * Drawing is left to NewsViewHolder.bindItem; this only adds the click report for the module.
     */
    protected void bindNewsItem(int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener, RecyclerView.ViewHolder holder) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        if (items.get(position) != null && items.get(position) instanceof NewsInfoBean) {
            final NewsInfoBean newsInfo = (NewsInfoBean) items.get(position);
            newsViewHolder.bindItem(position, newsInfo);
            newsViewHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override
                public void onViewClick() {
                    ReportEvents.NewsReport.reportClickNews(newsInfo, moduleInfo.moduleId);
                }
            });
        }
    }

    protected void bindFilmItem(int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener, RecyclerView.ViewHolder holder) {
        FilmListViewHolder filmViewHolder = (FilmListViewHolder) holder;
        if (items.get(position) != null && items.get(position) instanceof FilmInfoBean) {
            // The last item hides its divider. Setting VISIBLE on the other items is needed
            // because a recycled holder may still carry GONE from when it was the last row.
            if (position == items.size() - 1) {
                filmViewHolder.tvDivider.setVisibility(View.GONE);
            } else {
                filmViewHolder.tvDivider.setVisibility(View.VISIBLE);
            }
            final FilmInfoBean filmInfo = (FilmInfoBean) items.get(position);
            filmViewHolder.bindItem(position, filmInfo);
            filmViewHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override
                public void onViewClick() {
                    ReportEvents.FilmReport.reportClickFilmTiaomu(filmInfo, moduleInfo.moduleId, moduleInfo.moduleId, 19, "");
                }
            });
        }
    }

    /**
     * Exposure reporting runs each time a row's view is attached, so a row scrolled off and back
     * on is reported again. Types 3, 4, 5 and 13 report as films and 16 as recommended modules,
     * while types not listed report nothing. The casts assume the items match the content type.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        int position = holder.getAdapterPosition();

        // Returns early when the holder's adapter position has no item behind it.
        if (CollectionUtils.isIndexOutOfBounds(position, items))
            return;

        switch (moduleInfo.contentType) {
            case 3:
            case 4:
            case 5:
            case 13:
                ReportEvents.FilmReport.reportExposeTiaomu((FilmInfoBean) items.get(position), moduleInfo.moduleId, moduleInfo.moduleId, 19, moduleInfo.title);
                break;
            case 2:
                ReportEvents.SheetReport.reportExposeSheet((SheetInfoBean) items.get(position), moduleInfo.moduleId, moduleInfo.moduleId, 1, moduleInfo.title);
                break;
            case 14:
                ReportEvents.NewsReport.reportExposeNews((NewsInfoBean) items.get(position), moduleInfo.moduleId);
                break;
            case 16:
                ReportEvents.RecommendReport.reportExposeRecommend((ModuleInfoBean) items.get(position), moduleInfo.moduleId, 1);
                break;
            case 17:
                ReportEvents.ScheduleReport.reportExposeSchedule((ScheduleListInfoBean) items.get(position), fromType);
                break;
            default:
                break;
        }
    }

    protected RecyclerView.ViewHolder createSheetViewHolder(ViewGroup parent) {
        return new SheetViewHolder(inflater.inflate(R.layout.retangle_sheet_item, parent, false));
    }

    @NonNull
    private NewsViewHolder createNewsViewHolder(ViewGroup parent) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_grid_item_news, parent, false));
    }

    @Override
    public boolean isSpecialPosition(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions backed by data are view type 0; any out-of-range position, such as the footer
        // slot, is -2.
        if (!isOutOfRange(position)) {
            // 真实数据item
            return 0;
        } else  {
            return -2;
        }
    }

    @Override
    public int getItemCount() {

        // Count falls back to minCount when items is null or empty. One footer slot is added only
        // when showFooter is set and the count is positive. Example: 10 items with a footer give
        // 11, and no items with a minCount of 0 give 0 even with showFooter. A count that is not
        // positive becomes 0.
        int count = (items != null && !items.isEmpty()) ? items.size() : minCount;
        if (count > 0) {
            if (showFooter) {
                ++count;
            }
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public int size() {
        // Same base count as getItemCount, but without the footer slot.
        return (items != null && !items.isEmpty()) ? items.size() : minCount;
    }

    public void clearUpdateTimeMap() {
        if (updateTimeMap != null) {
            updateTimeMap.clear();
        }
    }

    public void setModuleInfo(ModuleInfoBean moduleInfo) {
        // A null bean is ignored, keeping the previous moduleInfo and fromType. fromType takes the
        // module id as a string, the title, and from-type 19, the same 19 the film reports pass.
        if (moduleInfo != null) {
            this.moduleInfo = moduleInfo;
            fromType = new FromTypeBean();
            fromType.setFromId(String.valueOf(moduleInfo.moduleId));
            fromType.setFromName(moduleInfo.title);
            fromType.setFromType(19);
        }
    }

    /**
     * Non-static inner holder for schedule rows. It looks up its views once, so bindScheduleItem
     * only sets their state.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {


        public View timelineWrapper;
        public ImageView ivCover;
        public TextView tvFilmTitle;
        public TextView tvUpdateTime;
        public TextView tvUpdateEpisode;
        public final View rlBtItemWrapper;
        public static final int LAYOUT_BT_LIST_ITEM = R.layout.item_schedule_list;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            timelineWrapper = itemView.findViewById(R.id.ll_timeline_wrapper);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_bt_cover);
            tvFilmTitle = (TextView) itemView.findViewById(R.id.tv_bt_title);
            tvUpdateTime = (TextView) itemView.findViewById(R.id.tv_bt_update_time);
            tvUpdateEpisode = (TextView) itemView.findViewById(R.id.tv_bt_update_episode);
            rlBtItemWrapper = itemView.findViewById(R.id.rl_bt_item_wrapper);
        }
    }
}
