/*
 * Customizes the inherited home-feed view for a channel tab. It hides the weak mask, turns the
 * search icon into a grey filter icon, and sets the action bar's border drawable by the user's
 * sex. It also makes the search bar open the all-category page. On each click it reports a
 * statistics event chosen from mModuleListSubType.
 */
package com.tencent.txentertainment.channel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.GlobalUserInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.home.AllCategoryActivity;
import com.tencent.txentertainment.home.HomeFragment;

import java.util.Properties;

/**
 * 频道Tab页
 */

public class ChannelTabFragment extends HomeFragment {
    /**
     * The type is kept in the fragment's arguments under "moduleListSubType". Android restores
     * these arguments when it re-creates the fragment, so the value survives a re-create.
     */
    public static ChannelTabFragment newInstance(int type) {
        ChannelTabFragment fragment = new ChannelTabFragment();
        Bundle args = new Bundle();
        args.putInt("moduleListSubType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first. Every change below then overrides what it applied to the same
        // views.
        super.initView(view);
        mWeakMask.setVisibility(View.GONE); // 频道Tab页没有弱一蒙层
        IconFontTextView filterView = (IconFontTextView) view.findViewById(R.id.iftv_search_icon);
        filterView.setText(R.string.fg_filter);
        filterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.3f);
        filterView.setTextColor(Color.parseColor("#9e9e9e"));
        // The action bar spans the full width and is only as tall as its content.
        mActionBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // mSex == 2 selects the female style
        mActionBar.setBackgroundColor(GlobalUserInfo.mSex == 2 ? ContextCompat.getColor(ApplicationContextHolder.getAppContext(), R.color.bg_female_color) : ContextCompat.getColor(ApplicationContextHolder.getAppContext(), R.color.bg_male_color));
        // This replaces the background set on the line above. Users with mSex 2 get a drawable
        // with top and bottom borders, and everyone else gets a bottom border only.
        mActionBar.setBackgroundResource(GlobalUserInfo.mSex == 2 ? R.drawable.border_top_bottom_e5 : R.drawable.border_bottom_e5);

        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String eventName = "";
                // Subtypes 3, 4 and 5 map to the tv, film and fanju sort events, so subtype 4
                // gives "click_film_sort". Any other subtype leaves the name empty, and that empty
                // name is still passed to the reporter.
                switch (mModuleListSubType) {
                    case 3:
                        eventName = "click_tv_sort";
                        break;
                    case 4:
                        eventName = "click_film_sort";
                        break;
                    case 5:
                        eventName = "click_fanju_sort";
                        break;
                    default:
                        break;
                }
                StatisticsReporter.report(eventName, (Properties) null);

                // Opens the category page for mFilterModuleId with the "全部" label. The transition
                // then slides the new page in from the right.
                AllCategoryActivity.actionStart(getActivity(), mFilterModuleId, "全部");
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

}
