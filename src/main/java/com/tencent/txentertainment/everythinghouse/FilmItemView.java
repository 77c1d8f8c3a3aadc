/*
 * A clickable film card. setData fills its cover, title and type/region line from either of two
 * bean types. A tap opens the film's detail screen and then calls every listener registered
 * through addClickListener. Views are inflated and looked up once in the constructor, so setData
 * can be called again to rebind the card.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.utils.PhotosUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilmItemView extends FrameLayout implements DataBindable {


    View rootView;
    TextView typeView;
    TextView nameView;
    ImageView coverView;
    TextView attitudeView;
    private View arrowView;
    private Context context;

    public FilmItemView(@NonNull Context context) {
        // Passes a null attribute set so both constructors share the same setup.
        this(context, null);
    }

    public FilmItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public void setupViews(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then added as the only child of this frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.film_item_view, null);
        this.addView(rootView);
        coverView = (ImageView) findViewById(R.id.ivFilmCover);
        nameView = (TextView) findViewById(R.id.tvFilmName);
        typeView = (TextView) findViewById(R.id.tvFilmType);
        attitudeView = (TextView) findViewById(R.id.tv_film_attitude_subscribe);
        arrowView = findViewById(R.id.iftv_right_arrow);
    }

    public void setNameColor(String color) {
        // The color string must be in a format Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        nameView.setTextColor(Color.parseColor(color));
    }


    private YszBasicInfoBean movieBean;

    /**
     * Only data[0] is read. It must be a YszBasicInfoBean or a FilmInfoBean. Any other object
     * leaves the id, name and cover empty and the style 0, and the card still binds those
     * defaults.
     */
    @Override
    public void setData(Object... data) {
        String id = "";
        String cover = "";
        List<String> typeList = new ArrayList<String>();
        List<String> regionList = new ArrayList<String>();
        String name = "";
        int style = 0;
        if (data[0] instanceof YszBasicInfoBean) {
            YszBasicInfoBean basicInfoBean = (YszBasicInfoBean) data[0];
            movieBean = (YszBasicInfoBean) data[0];
            id = basicInfoBean.movie_id;
            name = basicInfoBean.movie_title;
            cover = basicInfoBean.cover_url;
            cover = PhotosUrlUtils.getSizedUrl(cover, PhotosUrlUtils.Size.SMALL);
            style = basicInfoBean.style;
            // Null type or region arrays become empty lists, so buildPath always gets non-null
            // lists for this bean type.
            typeList = Arrays.asList(basicInfoBean.type_vec == null ? new String[0] : basicInfoBean.type_vec);
            regionList = Arrays.asList(basicInfoBean.region_vec == null ? new String[0] : basicInfoBean.region_vec);
        } else if (data[0] instanceof FilmInfoBean) {
            FilmInfoBean base = (FilmInfoBean) data[0];
            id = base.movie_id;
            name = base.movie_title;
            cover = base.cover_url;
            cover = PhotosUrlUtils.getSizedUrl(cover, PhotosUrlUtils.Size.SMALL);
            style = base.style;
            // The FilmInfoBean lists are passed as they are, without the null check used for the
            // other bean.
            typeList = base.type_vec;
            regionList = base.region_vec;
        }
        ImageLoader.loadRoundedImageRadius(AppContext.getContext(), cover, coverView, 4.0F, R.drawable.bg_default_item);
        nameView.setText(name);
        // The id and style are copied into final locals so the click handler keeps the values from
        // this bind.
        final String movieId = id;
        final int movieStyle = style;
        typeView.setText(FilmStyleUtils.buildPath(style, typeList, regionList));
        // Each bind replaces the previous click handler, so rebinding does not stack detail-screen
        // launches.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentDetailActivity.actionStart(AppContext.getContext(), movieId, movieStyle);
                // Registered listeners run after the detail screen is started, in the order they
                // were added, and receive this card as the clicked view.
                for (OnClickListener listener : clickListeners) {
                    listener.onClick(FilmItemView.this);
                }
            }
        });
    }

    public void addClickListener(OnClickListener listener) {
        // Listeners stay across rebinds, and adding the same one twice makes it run twice per tap.
        clickListeners.add(listener);
    }

    List<OnClickListener> clickListeners = new ArrayList<>();
}
