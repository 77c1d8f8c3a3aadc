/*
 * Groups two int values together with two nested sets of int codes: content types for tracked
 * items, comments and questions, and operation types for chase and praise actions. Only the second
 * value of the pair has a getter.
 */
package com.tencent.txentertainment.model;

/**
 * 两个int值的封装
 */

public class TypePair {
    private int first;
    private int second;

    public TypePair(int first, int second)
    {
        this.first = first;
        this.second = second;
    }


    public int getSecond() {
        return second;
    }

    /**
     * Content codes run from 1 to 9, with SHEET set apart at 100.
     */
    public static class ContentType {
        //追剧内容类型
        public static int MOVIE = 1;
        public static int TELEV = 2;
        public static int VARIETY =3;
        public static  int COMIC = 4;
        //下载本地资源
        public static  int DOWNLOAD_RESOURCE = 5;
        //引力圈评论
        public static int YSZ_COMMENT = 6;
        //请教吧评论
        public static int QA_COMMENT = 7;
        //请教吧问题
        public static int QA_QUESTION = 8;
        //请教吧回答
        public static int QA_ANSWER = 9;
        //sheet
        public static int SHEET = 100;
    }

    public static class OperationType {
        /**
         * NONE is -1, so it cannot collide with the positive codes 1 to 4.
         */
        public static int NONE = -1;
        public static int CHASE = 1;
        public static int PRAISE = 2;
        public static int UNCHASE = 3;
        public static int UNPRAISE = 4;
    }
}
