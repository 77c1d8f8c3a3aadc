/*
 * Renders the header row of a hot-set Q&A list from a SheetInfo: its cover image, title and
 * formatted modify time. The constructor gives the view RecyclerView layout params so an adapter
 * can use it directly as a row, then inflates the layout and caches its child views. setData fills
 * them from the sheet passed as its first argument.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.utils.PhotosUrlUtils;

public class HotSetHeadView extends FrameLayout implements DataBindable
{
  ImageView coverImage;
  TextView titleText;
  TextView askerNumText;

  View contentView;

  public HotSetHeadView(@NonNull Context context)
  {
    this(context, null);
  }

  public HotSetHeadView(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setupViews(context);
  }

  private void setupViews(Context context)
  {
    contentView = LayoutInflater.from(context).inflate(R.layout.hot_set_head_view, null);
    // The inflated layout must be attached before the findViewById calls below, because those
    // calls search this view's descendants.
    addView(contentView);
    coverImage = (ImageView) findViewById(R.id.ivHead);
    titleText = (TextView) findViewById(R.id.tvQuestion);
    askerNumText = (TextView) findViewById(R.id.tvAskerNum);
  }

  @Override
  public void setData(Object... data)
  {
    final SheetInfo info = (SheetInfo) data[0];
    final SheetInfoBean bean = new SheetInfoBean(info);
    // A sheet without a cover URL shows the local drawable from coverResId, as in the sheet
    // HotSetLoader builds in cache mode. Otherwise the URL gets the large size suffix, and
    // bg_default_item shows until the image loads.
    if(TextUtils.isEmpty(info.cover_url))
    {
      coverImage.setImageDrawable(getResources().getDrawable(info.coverResId));
    }
    else
    {
      ImageLoader.loadUrl(coverImage, PhotosUrlUtils.appendSizeSuffix(bean.cover_url, PhotosUrlUtils.Size.LARGE),
                          AppContext.getContext(), R.drawable.bg_default_item);
    }
    titleText.setText(bean.sheet_title);
    askerNumText.setText(StringUtils.formatTime(bean.modify_time));
  }
}
