/*
 * Caches the five article column views of a subject module, one large and four small. They are
 * resolved once in the constructor and read by binding code through public fields; the class holds
 * no data of its own.
 */
package com.tencent.txentertainment.home.japanesetv.holder;

import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.home.support.ModuleViewHolder;
import com.tencent.txentertainment.widgetview.ArticleColumnView;

public class SubjectHolder extends ModuleViewHolder {


    public ArticleColumnView mSubjectLarge;

    public ArticleColumnView mSubjectSmallOne;

    public ArticleColumnView mSubjectSmallTwo;

    public ArticleColumnView mSubjectSmallThree;

    public ArticleColumnView mSubjectSmallFour;

    /**
     * Each id is cast straight to ArticleColumnView, so the layout must declare those views with
     * that type or building the holder fails.
     */
    public SubjectHolder(View viewRoot) {
        super(viewRoot);

        mSubjectLarge = (ArticleColumnView) viewRoot.findViewById(R.id.subject_large);
        mSubjectSmallOne = (ArticleColumnView) viewRoot.findViewById(R.id.subject_small_one);
        mSubjectSmallTwo = (ArticleColumnView) viewRoot.findViewById(R.id.subject_small_two);
        mSubjectSmallThree = (ArticleColumnView) viewRoot.findViewById(R.id.subject_small_three);
        mSubjectSmallFour = (ArticleColumnView) viewRoot.findViewById(R.id.subject_small_four);
    }

}
