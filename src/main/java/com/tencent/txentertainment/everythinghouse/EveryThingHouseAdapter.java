/*
 * Turns EveryThingHouseBean items into RecyclerView rows for one tab. It picks each row's view
 * class from the bean's type and hands the bean's data, position and tab index to that view
 * through DataBindable. While nothing is loaded, getItemCount and getItemViewType together report
 * eight rows of type 253, which fall to the HelpView branch as placeholders.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.bean.EveryThingHouseBean;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class EveryThingHouseAdapter extends LoadMoreAdapter<EveryThingHouseBean>
{

  Context mContext;
  /**
   * Passed to bound views as a string in the third setData slot; for example, tab 8 is sent as
   * "8".
   */
  int tabIndex;

  public EveryThingHouseAdapter(Context context,int index)
  {
    super(context);
    mContext = context;
    tabIndex = index;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder viewHolder;
    // my questions
    if (viewType == 251)
    {
      final MyQuestionView view = new MyQuestionView(mContext);
      viewHolder = new RecyclerView.ViewHolder(view)
      {
      };
    }
    // hot questions
    else if(viewType == 252)
    {
      final HotQuestionView hotQuestionListView = new HotQuestionView(mContext);
      viewHolder = new RecyclerView.ViewHolder(hotQuestionListView)
      {
      };
    }
    // banner
    else if(viewType == 254)
    {
      EveBKBannerView banner = new EveBKBannerView(mContext);
      // Banner rows get a fixed height of 173dp, converted to pixels for the current screen
      // density.
      RecyclerView.LayoutParams mLp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(AppContext.getContext(),173.0F));
      banner.setLayoutParams(mLp);
      viewHolder = new RecyclerView.ViewHolder(banner) {};
    }
    else
    {
      // Any other type, including the 253 placeholder and the -2 fallback, becomes a HelpView.
      HelpView emptyView = new HelpView(mContext);
      viewHolder = new RecyclerView.ViewHolder(emptyView)
      {
      };
    }
    return viewHolder;
  }

  @Override
  protected void onBindItem(RecyclerView.ViewHolder holder, int pos,
                            ArrayList<PtrListFragment.ItemClickListener> listeners)
  {
    //当初始化界面数据，holder是数据实际个数
    if(super.getItemCount() > 0)
    {
      // Every created item view must implement DataBindable, or the cast below throws
      // ClassCastException. Placeholder rows are never bound: they exist only when the parent
      // count is zero, which fails this guard.
      EveryThingHouseBean itemBean = items.get(pos);
      ((DataBindable) holder.itemView).setData(itemBean.data, pos,tabIndex + "");
    }
  }

  @Override
  public int getItemViewType(int position)
  {
    if(items.size() == 0)
    {
      //当初始化界面数据，position可能会多次初始化从而报错，初始化状态返回固定布局
      if(getItemCount() == 8)
      {
        return 253;
      }
    }
    else{
      if (position < items.size())
      {
        EveryThingHouseBean itemData = items.get(position);
        return itemData.type;
      }
    }
    return -2;
  }

  @Override
  public int getItemCount()
  {
    //初始化界面数据，多返回几个
    return super.getItemCount() > 0 ? super.getItemCount() : 8;
  }
}
