/*
 * A four-tile header of collections. The first tile is fixed, with a local image, and opens the
 * collection screen without an id. The other three tiles are filled from the first three sheets
 * handed to setData, and each opens the collection screen for that sheet's id and reports the
 * click. Tiles are bound in the constructor and again on each setData call.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.RoundImageViewNoCopy;

import java.util.List;

public class HotQuestionView extends FrameLayout implements DataBindable {


    View rootView;
    View firstSetView;
    View secondSetView;
    View thirdSetView;
    View fourthSetView;

    public HotQuestionView(@NonNull Context context) {
        this(context, null);
    }

    public HotQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.hot_question_view, null);
        this.addView(rootView);
        firstSetView = findViewById(R.id.setOne);
        secondSetView = findViewById(R.id.setTwo);
        thirdSetView = findViewById(R.id.setThree);
        fourthSetView = findViewById(R.id.setFour);
        // The fixed first tile is bound once at construction and setData never touches it.
        bindRiJuSet();
    }

    @Override
    public void setData(Object... data) {
        List<SheetInfo> sheetInfoList = (List<SheetInfo>) data[0];
        for (int index = 0; index < sheetInfoList.size(); ++index) {
            SheetInfoBean sheetInfo = new SheetInfoBean(sheetInfoList.get(index));
            if (index == 0) {
                bindSheet(secondSetView, sheetInfo);
            } else if (index == 1) {
                bindSheet(thirdSetView, sheetInfo);
            } else if (index == 2) {
                bindSheet(fourthSetView, sheetInfo);
            }
        }
    }

    private void bindSheet(View sheetView, final SheetInfoBean sheetInfo) {
        TextView tvTitle = (TextView) sheetView.findViewById(R.id.tvTitle);
        tvTitle.setText(sheetInfo.sheet_title);
        final RoundImageViewNoCopy coverView = (RoundImageViewNoCopy) sheetView.findViewById(R.id.ivCover);
        // Loads the small-size variant of the cover with 4px rounded corners, showing a default
        // drawable until it arrives.
        ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(sheetInfo.cover_url, PhotosUrlUtils.Size.SMALL), coverView,
                4.0F, R.drawable.bg_default);
        sheetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the collection screen from the currently resumed activity with this
                // sheet's id, then reports the click with the sheet's title and id.
                HotSetActivity.actionStart(BaseActivity.getOnResumeActivity(), sheetInfo.sheet_id);
                ReportHelper.reportClickCollection(sheetInfo.sheet_title, sheetInfo.sheet_id);
            }
        });
    }

    private void bindRiJuSet() {
        TextView tvTitle = (TextView) firstSetView.findViewById(R.id.tvTitle);
        tvTitle.setText("日剧日影");
        ImageView ivCover = (ImageView) firstSetView.findViewById(R.id.ivCover);
        ivCover.setImageDrawable(getResources().getDrawable(R.drawable.rjry));
        firstSetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the collection screen without an id. HotSetActivity then builds its loader
                // with the true flag.
                HotSetActivity.actionStart4RJ(BaseActivity.getOnResumeActivity());
            }
        });
    }
}
