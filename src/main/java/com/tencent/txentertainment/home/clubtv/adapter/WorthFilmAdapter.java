/*
 * Binds YszInfoBean items to WorthFilmView holders. Each item's date string is parsed with
 * dateFormat so the date can be compared with that of the item above, and an exposure is reported
 * each time a holder is attached. fromTypeBean must be set before holders are created, because
 * onCreateViewHolder passes it into each new view. onViewAttachedToWindow reads it again at report
 * time.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.home.clubtv.viewholder.WorthFilmHolder;
import com.tencent.txentertainment.widgetview.WorthFilmView;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DateUtils;
import com.tencent.view.BaseRecyclerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Lists films and shows the update time only on the first item of each day, comparing each item's
 * date with that of the item currently at the position above it.
 */
public class WorthFilmAdapter extends BaseRecyclerAdapter {
    /**
     * Keeps the first parsed time seen for each adapter position. Later binds of the same position
     * do not overwrite it.
     */
    private HashMap<Integer,Long> pageTimes = new HashMap<>();
    /**
     * Parsing with "yyyy-MM-dd" yields midnight in the default time zone, so two items with the
     * same date string get the same millisecond value.
     */
    private   final SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd");
    private FromTypeBean fromTypeBean;
    public WorthFilmAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WorthFilmView moduleView = new WorthFilmView(parent.getContext() ,2);
        moduleView.setFromTypeBean(fromTypeBean);
        return new WorthFilmHolder(moduleView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorthFilmHolder filmHolder = (WorthFilmHolder) holder;
        // Out-of-range positions and items that are not YszInfoBean are left unbound.
        if (!CollectionUtils.isIndexOutOfBounds( position , items ) && items.get( position ) instanceof YszInfoBean){
            YszInfoBean yszInfoBean = (YszInfoBean) items.get( position );
            if (yszInfoBean.basic_info != null) {
                long currentTime = 0L;
                try {
                    // An unparsable date leaves currentTime at 0 instead of aborting the bind.
                    Date dt = dateFormat.parse(yszInfoBean.basic_info.date);
                    currentTime = dt.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The neighbour lookup uses the holder's adapter position, while the item itself
                // is read with the position argument.
                int index = filmHolder.getAdapterPosition();
                if (null == pageTimes.get(index)){
                    pageTimes.put(index,currentTime);
                }
                // The update time is hidden when the previous item is from the same day
                long preTime = 0L;
                // Position 0 has no item at index -1, so preTime stays 0 and the update time
                // shows unless isSameDay also places this item on day 0.
                if (!CollectionUtils.isIndexOutOfBounds( index - 1 , items )){
                    // parseItemTime returns 0 for an item that is not a YszInfoBean, has no
                    // basic_info, or has a date that fails to parse.
                    preTime = parseItemTime(items.get(index - 1));
                }
                if (DateUtils.isSameDay( currentTime,preTime  )){
                    filmHolder.mWorthFilmView.setShowUpdateTime(false);
                }else {
                    filmHolder.mWorthFilmView.setShowUpdateTime(true);
                }
                filmHolder.mWorthFilmView.setData(yszInfoBean);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row per item, with no header or footer.
        return items.size();
    }

    public void setFromTypeBean(FromTypeBean fromTypeBean) {
        this.fromTypeBean = fromTypeBean;
    }

    private long parseItemTime(Object item) {
        if (item instanceof YszInfoBean && ((YszInfoBean) item).basic_info != null) {
            try {
                return dateFormat.parse(((YszInfoBean) item).basic_info.date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // No base class call is made here. The cast assumes that every item in range is a
        // YszInfoBean.
        int position = holder.getAdapterPosition();
        if (!CollectionUtils.isIndexOutOfBounds(position, getItems())) {
            YszInfoBean data = (YszInfoBean) getItems().get(position);
            ReportEvents.FilmReport.reportExposeYszTiaomu(data.basic_info, fromTypeBean);
        }
    }

}
