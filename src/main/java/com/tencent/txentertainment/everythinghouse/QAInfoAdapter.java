/*
 * Lists a hot set's QAInfo entries, showing any entry whose other field is set as a HotSetHeadView
 * head row and every other entry as a HelpView. The view type is derived per item from that field,
 * so the header that HotSetLoader inserts at index 0 becomes the head row without a separate flag.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class QAInfoAdapter extends LoadMoreAdapter<QAInfo>
{

  final int headViewType = 165;
  Context mContext;

  public QAInfoAdapter(Context context)
  {
    super(context);
    mContext = context;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
  {

    if(viewType == headViewType){
      final HotSetHeadView headView = new HotSetHeadView(mContext);
      return new RecyclerView.ViewHolder(headView)
      {
      };
    }
    else{
      HelpView emptyView = new HelpView(mContext);
      return new RecyclerView.ViewHolder(emptyView)
      {
      };
    }
  }

  @Override
  protected void onBindItem(RecyclerView.ViewHolder holder, int pos,
                            ArrayList<PtrListFragment.ItemClickListener> listeners)
  {
    // The head view receives other as its first argument, which HotSetHeadView casts to SheetInfo.
    // HelpView rows get the item, the position, and a fixed string in the slot where
    // EveryThingHouseAdapter passes the tab index.
    if(holder.itemView instanceof HotSetHeadView){
      ((HotSetHeadView) holder.itemView).setData(getItem(pos).other);
    }
    else
      ((HelpView) holder.itemView).setData(getItem(pos),pos,"22");
  }

  @Override
  public int getItemViewType(int position)
  {
      if (position < items.size())
      {
        QAInfo itemData = items.get(position);
        return itemData.other == null ? 0 : headViewType;
      }

    return -2;
  }
}
