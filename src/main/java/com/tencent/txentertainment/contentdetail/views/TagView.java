/*
 * Renders a movie's tags as tappable text chips in a FlowLayout. setTags hides the view when the
 * list is null or empty. Otherwise it makes the view visible and installs a new adapter over the
 * given list, and each chip passes its tag title to the listener. setMaxLine forwards the line cap
 * to the FlowLayout. setSource stores the activity and the movie id.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentproto.contentserivice.TagInfo;
import com.tencent.view.FlowLayout;

import java.util.List;

public class TagView extends FrameLayout {
  String logTag = "TagView";
  View contentView;
  Activity activity;
  FlowLayout flowLayout;
  String sourceName;

  public TagView(@NonNull Context context) {
    this(context, null);
  }

  public TagView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews(context);
  }

  public void setMaxLine(int line) {
    flowLayout.setMaxLine(line);
  }

  public void setupViews(Context context) {
    contentView = LayoutInflater.from(context).inflate(R.layout.content_tags_view, null);
    this.addView(contentView);
    flowLayout = contentView.findViewById(R.id.fl_tag);
  }

  public void setSource(Activity activity, String movieId) {
    this.activity = activity;
    // The movie id is kept under the name sourceName.
    sourceName = movieId;
  }

  public interface TagClickListener {
    void onTagClick(String tagTitle);
  }

  public void setTags(final List<TagInfo> tags, final TagClickListener listener) {

    // Null or empty hides the view. A non-empty call sets the adapter and restores
    // visibility.
    if (tags == null || tags.size() == 0) {
      setVisibility(View.GONE);
      return;
    }
    setVisibility(View.VISIBLE);

    // A fresh adapter is built on every call and reads the caller's list directly, without copying
    // it.
    flowLayout.setAdapter(new BaseAdapter() {
      @Override
      public int getCount() {
        return tags.size();
      }

      @Override
      public Object getItem(int position) {
        return tags.get(position);
      }

      @Override
      public long getItemId(int position) {
        // The item id is simply the position.
        return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new TextView from the application context on each call instead of reusing
        // convertView.
        TextView tagView = (TextView) LayoutInflater.from(AppContext.getContext())
            .inflate(R.layout.layout_tag_item, parent, false);
        final TagInfo tagInfo = tags.get(position);
        tagView.setText(tagInfo.tag_title);
        tagView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            // A null listener is allowed; taps then do nothing.
            if (listener != null) {
              listener.onTagClick(tagInfo.tag_title);
            }
          }
        });
        return tagView;
      }
    });
  }
}
