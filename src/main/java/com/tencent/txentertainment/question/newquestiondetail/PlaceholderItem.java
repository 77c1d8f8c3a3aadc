package com.tencent.txentertainment.question.newquestiondetail;

/**
 * 列表中的占位项，列表只有它时显示无数据布局
 */
public class PlaceholderItem {
}
