/*
 * Pairs a question text with a count.
 */
package com.tencent.txentertainment.bean;

public class HotQuestionBean {
  public int num;
  public String question;
}
