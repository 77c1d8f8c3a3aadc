/*
 * Lays a string out over one, two or three stacked TextViews from an inflated layout. The line
 * count and break points depend on the string's length in GBK bytes, where an ASCII character
 * counts 1 and a Chinese character counts 2. Each setText variant compares that length with caller
 * thresholds, truncates overlong text with "...", splits it at indexes from
 * TextWidthUtils.getTruncateIndex, and hides the lines it does not use. splitText moves trailing
 * characters so a continuation line is at least 2 bytes. The styling setters act on all lines,
 * while setLineTextSize and setTextWithBottomPadding only store state that later setText calls
 * read.
 */
package com.tencent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.R;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.TextWidthUtils;

import java.io.UnsupportedEncodingException;

public class MultiLineTextView extends FrameLayout {
    View container;
    TextView firstLine;
    TextView secondLine;
    TextView thirdLine;
    /**
     * Once set by setTextWithBottomPadding, it stays true for every later setText call. The 15 dp
     * bottom padding is applied only on the single-line path.
     */
    boolean bottomPadding = false;
    /**
     * Null means keep the current size. When set, the value goes through
     * TextView.setTextSize(float), which uses sp, unlike this class's setTextSize, which uses dp.
     */
    Integer firstLineTextSize;
    Integer secondLineTextSize;
    Integer thirdLineTextSize;


    public MultiLineTextView(Context context) {
        this(context,null);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public void setupViews(Context context) {
        // Inflated without a parent and then added as this FrameLayout's only child. The second
        // and third lines start hidden until a setText call needs them.
        container = LayoutInflater.from(context).inflate(R.layout.two_line_text_layout, null);
        firstLine = (TextView) container.findViewById(R.id.tv_line_one);
        secondLine = (TextView) container.findViewById(R.id.tv_line_two);
        thirdLine = (TextView) container.findViewById(R.id.tv_line_three);
        secondLine.setVisibility(GONE);
        thirdLine.setVisibility(GONE);
        addView(container);
    }

    public void setTextWithBottomPadding(String str, int singleLineThreshold, int firstLineThreshold, int secondLineThreshold) {
        // The flag is set before delegating so that the single-line case in setText picks it up.
        bottomPadding = true;
        setText(str, singleLineThreshold, firstLineThreshold, secondLineThreshold);
    }

    /**
     * @param str                   要设置的String
     * @param singleLineThreshold   单行显示的数量能用byte大小表示
     * @param firstLineThreshold    两行显示时第一行的数量能用byte大小表示
     * @param oneLineThreshold      超过后省略显示的数量能用byte大小表示
     */
    public void setText(String str, int singleLineThreshold, int firstLineThreshold, int oneLineThreshold) {
        try {
            // Example: "abc" is 3 bytes and "中文" is 4, so a threshold of 4 keeps either one on a
            // single line.
            if (str.getBytes("GBK").length <= singleLineThreshold) {
                secondLine.setVisibility(GONE);
                firstLine.setText(str);
                if (bottomPadding) {
                    container.setPadding(0,0,0,(int)DensityUtils.dip2px(getContext(),15));
                }
            } else {
                // Only the second line is toggled here; the third line keeps whatever visibility
                // an earlier call left it with.
                secondLine.setVisibility(VISIBLE);
                // 超过oneLineThreshold时截断并加省略号
                if (str.getBytes("GBK").length > oneLineThreshold) {
                    // The shortened string, now ending in "...", goes through the same first-line
                    // split below.
                    str = str.substring(0, TextWidthUtils.getTruncateIndex(str, oneLineThreshold) - 1) + "...";
                }
                // 这里truncateIndex必须与最后一个字符的index相比较，所以小于字符串总长度
                int truncateIndex = TextWidthUtils.getTruncateIndex(str, firstLineThreshold);
                // The character at truncateIndex ends line one. With truncateIndex 5, characters
                // 0–5 go to line one and the rest, possibly empty, to line two. This path does not
                // use splitText.
                String firstString = str.substring(0, truncateIndex + 1);
                String secondString = str.substring(truncateIndex + 1, str.length());
                firstLine.setText(firstString);
                secondLine.setText(secondString);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Layout and redraw are requested even when the GBK encoding failed and no text changed.
        requestLayout();
        invalidate();
    }

    /**
     * @param str                    要设置的String
     * @param singleLineThreshold    firstLine 能显示的字节数量
     * @param firstLineThreshold     firstLine 的阀值
     * @param twoLineThreshold       firstLine+secondLine 能显示的字节数量 只有2行
     * @param lastLineTwoThreshold   3行时 secondLine 的阀值
     * @param aboveThreeLineThrehols 3行时最多显示的字节数量
     */
    public void setText(String str, int singleLineThreshold, int firstLineThreshold, int twoLineThreshold, int lastLineTwoThreshold, int aboveThreeLineThrehols) {
        try {
            // Three tiers: up to singleLineThreshold bytes gives one line, up to twoLineThreshold
            // gives two lines, and anything longer gives three lines, truncated with "..." past
            // aboveThreeLineThrehols.
            if (str.getBytes("GBK").length <= singleLineThreshold) {
                // 不能超过阀值，只显示在第一line
                secondLine.setVisibility(GONE);
                thirdLine.setVisibility(GONE);
                firstLine.setText(str);
                if (bottomPadding) {
                    container.setPadding(0,0,0,(int)DensityUtils.dip2px(getContext(),15));
                }
                // firstLineTextSize applies only to one-line text; the two- and three-line tiers
                // apply their own size to every visible line.
                if (firstLineTextSize != null) {
                    firstLine.setTextSize(firstLineTextSize);
                }
            } else if (str.getBytes("GBK").length <= twoLineThreshold) {
                //超过singleLineThreshold 不超过twoLineThreshold，显示两行
                secondLine.setVisibility(VISIBLE);
                thirdLine.setVisibility(GONE);
                int truncateIndex = TextWidthUtils.getTruncateIndex(str, firstLineThreshold);
                String firstString = str.substring(0, truncateIndex + 1);
                String secondString = str.substring(truncateIndex + 1, str.length());
                // splitText may move up to three trailing characters from line one to line two so
                // that line two holds at least 2 GBK bytes.
                String[] results = splitText(firstString, secondString);
                String line1Text = results[0];
                String line2Text = results[1];
                firstLine.setText(line1Text);
                secondLine.setText(line2Text);
                if (secondLineTextSize != null) {
                    firstLine.setTextSize(secondLineTextSize);
                    secondLine.setTextSize(secondLineTextSize);
                }
            } else {
                secondLine.setVisibility(VISIBLE);
                thirdLine.setVisibility(VISIBLE);
                if (str.getBytes("GBK").length > aboveThreeLineThrehols) {
                    str = str.substring(0, TextWidthUtils.getTruncateIndex(str, aboveThreeLineThrehols) - 1) + "...";
                }
                // Line one is cut first from the full string. The remainder is then cut by
                // lastLineTwoThreshold into lines two and three, and only those two are rebalanced
                // by splitText.
                int truncateIndex = TextWidthUtils.getTruncateIndex(str, firstLineThreshold);
                String firstString = str.substring(0, truncateIndex + 1);
                firstLine.setText(firstString);

                String otherString = str.substring(truncateIndex + 1, str.length());
                int lineTwoIndex = TextWidthUtils.getTruncateIndex(otherString, lastLineTwoThreshold);
                firstString = otherString.substring(0, lineTwoIndex + 1);
                String secondString = otherString.substring(lineTwoIndex + 1, otherString.length());
                String[] results = splitText(firstString, secondString);
                String line2Text = results[0];
                String line3Text = results[1];
                secondLine.setText(line2Text);
                thirdLine.setText(line3Text);
                if (thirdLineTextSize != null) {
                    firstLine.setTextSize(thirdLineTextSize);
                    secondLine.setTextSize(thirdLineTextSize);
                    thirdLine.setTextSize(thirdLineTextSize);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        firstLine.setTextColor(color);
        secondLine.setTextColor(color);
        thirdLine.setTextColor(color);
        invalidate();
    }

    public void setTextColorRes(int id) {
        setTextColor(getResources().getColor(id));
    }

    /**
     * @param size dp 大小
     */
    public void setTextSize(int size) {
        // COMPLEX_UNIT_DIP ignores the user's font scale, unlike the sp sizes applied from
        // setLineTextSize.
        firstLine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        secondLine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        thirdLine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        invalidate();
    }

    public void setLineTextSize(int firstSize, int secondSize, int thirdSize) {
        // The sizes are only stored and take effect on the next six-argument setText call; the
        // four-argument setText never reads them.
        firstLineTextSize = firstSize;
        secondLineTextSize = secondSize;
        thirdLineTextSize = thirdSize;
    }

    public void setFakeBoldText(boolean boldText) {
        firstLine.getPaint().setFakeBoldText(boldText);
        thirdLine.getPaint().setFakeBoldText(boldText);
        secondLine.getPaint().setFakeBoldText(boldText);
    }


    /**
     * 保证第二行至少占2个字节（GBK）
     */
    private String[] splitText(String line, String otherLine) throws UnsupportedEncodingException {
        // Each of the three identical steps moves the last character of line to the front of
        // otherLine while otherLine is under 2 bytes. Example: line "xab" with an empty otherLine
        // first moves "b" (1 byte), then "a", ending with "x" and "ab".
        String[] results = new String[2];
        String line1Text = line;
        String line2Text = otherLine;
        if (line2Text.getBytes("GBK").length < 2) {
            // 从第一行取出一个字符，放到第二行中
            line2Text = line1Text.substring(line1Text.length() - 1, line1Text.length()) + line2Text;
            line1Text = line1Text.substring(0, line1Text.length() - 1);
        }
        if (line2Text.getBytes("GBK").length < 2) {
            // 从第一行取出一个字符，放到第二行中
            line2Text = line1Text.substring(line1Text.length() - 1, line1Text.length()) + line2Text;
            line1Text = line1Text.substring(0, line1Text.length() - 1);
        }
        if (line2Text.getBytes("GBK").length < 2) {
            // 从第一行取出一个字符，放到第二行中
            line2Text = line1Text.substring(line1Text.length() - 1, line1Text.length()) + line2Text;
            line1Text = line1Text.substring(0, line1Text.length() - 1);
        }
        results[0] = line1Text;
        results[1] = line2Text;

        return results;
    }
}
