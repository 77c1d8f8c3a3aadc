/*
 * A row of equally weighted text tabs with a horizontal indicator line drawn along the bottom edge
 * under the selected tab. setTabText builds one wrapper layout and label per string and records
 * each label by index. onSizeChanged derives the per-tab width that selectTab uses to place the
 * indicator. selectTab restyles the labels and redraws. dispatchDraw paints the line over the
 * children after they are drawn.
 */
package com.tencent.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.log.Logger;
import com.tencent.utils.DensityUtils;

//选中或者没选中的时候labelcolor和labelfontsize的值都是写在layout中还是写在类中好一点？
public class TabWithIndicator extends LinearLayout{

  // indicatorMode是指Indicator的类型，0-左对齐，1-居中，2-右对齐
  private int indicatorMode;
  private Paint indicatorPaint;
  /**
   * Width in pixels of one tab slot; it stays 0 until the first onSizeChanged, so selectTab before
   * layout places the indicator at 0.
   */
  private int tabWidth;
  private int tabCount;
  /**
   * Horizontal pixel offset of the indicator, always a whole multiple of tabWidth.
   */
  private float translateX;
  private float selectedTextSize,textSize;
  private int selectedColor, normalColor;
  /**
   * Labels keyed by tab index; put overwrites the same keys on each rebuild.
   */
  private SparseArray<TextView> tabViews;
  private Context context;
  TabClickListener tabClickListener;

  public TabWithIndicator(Context context) {
    super(context);
    tabViews = new SparseArray<TextView>();
    indicatorPaint = new Paint();
    selectedColor = 0xff000000;
    normalColor = 0xff363636;
    selectedTextSize = 20.0f;
    textSize = 15.4f;
    indicatorPaint.setStrokeWidth(com.tencent.utils.DensityUtils.dpToPx(context, 3.8f));
    this.context = context;
  }

  public TabWithIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    tabViews = new SparseArray<TextView>();
    indicatorPaint = new Paint();
    selectedColor = 0xff000000;
    normalColor = 0xff363636;
    selectedTextSize = 20.0f;
    textSize = 15.4f;
    indicatorPaint.setColor(selectedColor);
    indicatorPaint.setStrokeWidth(com.tencent.utils.DensityUtils.dpToPx(context, 3.8f));
    this.context = context;
  }

  public void setTabClickListener(TabClickListener tabClickListener) {
    this.tabClickListener = tabClickListener;
  }

  /**
   * Replaces any existing tabs, and tabCount becomes the array length, which sizes the weight sum
   * and later the width division.
   */
  public void setTabText(String[] text) {
    if (getChildCount() > 0) removeAllViews();
    tabCount = text.length;
    setWeightSum(tabCount);
    for (int i = 0; i < tabCount; i++) {
      // Each label sits in its own clickable wrapper, which gets weight 1 and 13.46dp side
      // margins.
      LinearLayout mTab = new LinearLayout(context);
      mTab.setOrientation(HORIZONTAL);
      TextView mTabText = new TextView(getContext());
      LinearLayout.LayoutParams mTabParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      mTabParams.weight = 1;
      mTabParams.leftMargin = (int)DensityUtils.dpToPx(context, 13.46f);
      mTabParams.rightMargin =  (int)DensityUtils.dpToPx(context, 13.46f);
      LinearLayout.LayoutParams mTabLabelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      mTabLabelParams.topMargin= (int)DensityUtils.dpToPx(context, 22f);
      mTabLabelParams.bottomMargin = (int)DensityUtils.dpToPx(context, 12.5f);
      mTabText.setTag(i);
      mTabText.setText(text[i]);
      // Label alignment follows the index: index 0 is left-aligned with 7dp left padding, 1 is
      // centered, 2 is right-aligned with 7dp right padding, and any later index keeps the
      // default.
      switch (i) {
        case 0:
          mTabText.setPadding((int) DensityUtils.dpToPx(context, 7), mTabText.getPaddingTop(), mTabText.getPaddingRight(), mTabText.getPaddingBottom());
          break;
        case 1:
          mTabText.setGravity(Gravity.CENTER);
          break;
        case 2:
          mTabText.setGravity(Gravity.RIGHT);
          mTabText.setPadding(mTabText.getPaddingLeft(), mTabText.getPaddingTop(), (int) DensityUtils.dpToPx(context, 7), mTabText.getPaddingBottom());
          break;
      }
      mTabText.setTextColor(normalColor);
      mTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      mTabText.setLayoutParams(mTabLabelParams);
      mTabText.getPaint().setFakeBoldText(true);
      mTab.setLayoutParams(mTabParams);
      mTab.addView(mTabText);
      // The listener is attached to the wrapper, not the label, so the margin area around the text
      // also receives clicks.
      TabViewClickListener tabViewClickListener = new TabViewClickListener(this, mTabText);
      mTab.setOnClickListener(tabViewClickListener);
      addView(mTab);
      tabViews.put(i, mTabText);
    }
  }

  // 点击某个tab时：指示线移到该tab下并按其对齐方式绘制，该tab文字用选中的颜色和字号
  void selectTab(int position) {
    // Positions above 2 fall back to left-aligned drawing, matching labels that have no special
    // alignment.
    indicatorMode = position <= 2 ? position : 0;
    // Example: width 1080 with 3 tabs gives tabWidth 360, so position 2 gives translateX 720.
    translateX = tabWidth * position;
    for (int i = 0; i < tabCount; i++) {
      TextView label = tabViews.get(i);
      label.setTextColor(i == position ? selectedColor : normalColor);
      label.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
    }
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Integer division drops the remainder: 1000 / 3 gives 333.
    tabWidth = w / tabCount;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    canvas.save();
    Logger.log("dispatchDraw", "mTabWidth: " + tabWidth + " mTranslateX: " + translateX);
    // After this translation, y 0 is the view's bottom edge and x 0 is the selected tab's left
    // edge; save and restore keep the shift from leaking into later drawing.
    canvas.translate(translateX, getHeight());
    // With m = 13.46dp, every mode draws a line of length tabWidth - 3m; only the start moves,
    // from m (left) to 1.5m (centered) to 2m (right).
    switch (indicatorMode) {
      case 0:
        canvas.drawLine((float) (DensityUtils.dpToPx(context, 13.46f)), 0, tabWidth - (float) DensityUtils.dpToPx(context, 13.46f) * 2, 0, indicatorPaint);
        break;
      case 1:
        canvas.drawLine((float) (DensityUtils.dpToPx(context, 13.46f) * 1.5), 0, (float) (tabWidth - DensityUtils.dpToPx(context, 13.46f) * 1.5), 0, indicatorPaint);
        break;
      case 2:
        canvas.drawLine((float) (DensityUtils.dpToPx(context, 13.46f) * 2), 0, tabWidth - (float) DensityUtils.dpToPx(context, 13.46f), 0, indicatorPaint);
        break;
    }
    canvas.restore();
  }

}
