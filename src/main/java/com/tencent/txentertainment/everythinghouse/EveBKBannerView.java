/*
 * Banner view that receives its module list through the generic data-binding setter and hands it
 * to the inherited banner setter. Each constructor chains to the three-argument one, which sets
 * the page interval once.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.uicomponent.BKBannerView;
import com.tencent.utils.ScreenUtils;

import java.util.ArrayList;

public class EveBKBannerView extends BKBannerView implements DataBindable {

    public EveBKBannerView(Context context) {
        this(context, null);
    }

    public EveBKBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EveBKBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //间距
        setPageInterval(0.97f, (int)ScreenUtils.dpToPx(AppContext.getContext(),9.61f));
    }

    @Override
    public void setData(Object... datas) {
        // Only datas[0] is read, and it must be an ArrayList of module beans. Any other type fails
        // this cast, and calling with no arguments throws ArrayIndexOutOfBoundsException.
        ArrayList<YszModuleInfoBean> moduleInfoBeans = (ArrayList<YszModuleInfoBean>) datas[0];
        setYszModuleInfos(moduleInfoBeans);
    }
}
