/*
 * Shows up to two of the user's questions with their times, plus a link that opens the full
 * question list. The first row is always in the layout. The second lives in a ViewStub that is
 * inflated only the first time setData receives two or more questions, and it is hidden again when
 * a later call brings just one. Click handlers are rebuilt on each setData, so a reused view opens
 * the question it currently shows.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.question.QuestionDetailActivity;
import com.tencent.txentertainment.question.QuestionListActivity;
import com.tencent.utils.ActivityLauncher;

import java.util.List;

public class MyQuestionView extends FrameLayout implements DataBindable
{
  View rootView;
  View questionOneView;
  View questionTwoView;
  TextView titleOneText;
  TextView timeOneText;
  ViewStub stubTwo;
  TextView titleTwoText;
  TextView timeTwoText;

  public MyQuestionView(@NonNull Context context)
  {
    this(context, null);
  }

  public MyQuestionView(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    setupViews(context);
  }

  private void setupViews(Context context)
  {
    rootView =  LayoutInflater.from(context).inflate(R.layout.my_question_view, null);
    addView(rootView);
    titleOneText = (TextView)findViewById(R.id.tvTitleOne);
    timeOneText = (TextView)findViewById(R.id.tvTimeOne);
    stubTwo = (ViewStub)findViewById(R.id.stbQueTwo);
    findViewById(R.id.goMore).setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Opens from whichever activity is currently resumed, not from this view's context.
        ActivityLauncher.startActivity(BaseActivity.getOnResumeActivity(), QuestionListActivity.class);
      }
    });
    questionOneView = findViewById(R.id.qOne);
  }

  @Override
  public void setData(Object... data)
  {
    // Expects a non-empty List<QuestionBean> as the first argument; an empty list throws at
    // get(0). Any further arguments, such as the position and tab index that
    // EveryThingHouseAdapter passes, are ignored.
    List<QuestionBean> questions = (List<QuestionBean>) data[0];
    final QuestionBean questionBean = questions.get(0);
    titleOneText.setText(questionBean.question);
    if(TextUtils.isEmpty(questionBean.answer))
    {
      titleOneText.setText(questionBean.question);
    }
    else
    {
      // An answered question gets a grey (#9e9e9e) label appended through Html.fromHtml; an
      // unanswered one shows plain text.
      String outputStr = questionBean.question + "   <font color='#9e9e9e'>【已回答】</font>";
      titleOneText.setText(Html.fromHtml(outputStr));
    }
    timeOneText.setText(questionBean.modify_time);
    questionOneView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        QuestionDetailActivity.launchQuestionDetailActivity(BaseActivity.getOnResumeActivity(),questionBean);
      }
    });

    if(questions.size() > 1)
    {
      inflateSecondQuestion();
      questionTwoView.setVisibility(View.VISIBLE);
      final QuestionBean secondQuestion = questions.get(1);
      if(TextUtils.isEmpty(secondQuestion.answer))
      {
        titleTwoText.setText(secondQuestion.question);
      }
      else
      {
        String outputStr = secondQuestion.question + "   <font color='#9e9e9e'>【已回答】</font>";
        titleTwoText.setText(Html.fromHtml(outputStr));
      }
      timeTwoText.setText(secondQuestion.modify_time);
      questionTwoView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // Only the second question's bean has its type set to 2 before launching; the first is
          // passed unchanged.
          secondQuestion.type = 2;
          QuestionDetailActivity.launchQuestionDetailActivity(BaseActivity.getOnResumeActivity(),secondQuestion);
        }
      });
    }
    else if(questionTwoView != null)
    {
      // questionTwoView is still null if the stub was never inflated, in which case there is
      // nothing to hide.
      questionTwoView.setVisibility(View.GONE);
    }
  }

  private void inflateSecondQuestion()
  {
    // titleTwoText doubles as the inflated marker. A ViewStub can be inflated only once, so a
    // second inflate call would fail after the stub has left the hierarchy.
    if(titleTwoText == null)
    {
      stubTwo.inflate();
      titleTwoText = (TextView)findViewById(R.id.tvTitleTwo);
      timeTwoText = (TextView)findViewById(R.id.tvTimeTwo);
      questionTwoView = findViewById(R.id.qTwo);
    }
  }
}
