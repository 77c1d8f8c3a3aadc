/*
 * Lets the app bar's touch interception be switched off globally. While the static isHeadHide flag
 * is true, interception returns false so this behavior does not take the touch; otherwise
 * AppBarLayout.Behavior's default decides. The flag is shared by every instance, and each check is
 * logged.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.log.LogUtil;

public class MyNestedBehav extends AppBarLayout.Behavior
{
  public static boolean isHeadHide = false;

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev)
  {
    return shouldInterceptTouch(parent,child,ev);
  }

  public boolean shouldInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev)
  {
    LogUtil.debug("Nested", "isHeadHide:"+isHeadHide);
    return isHeadHide ? false : super.onInterceptTouchEvent(parent, child, ev);
  }

  public MyNestedBehav()
  {
  }

  public MyNestedBehav(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
