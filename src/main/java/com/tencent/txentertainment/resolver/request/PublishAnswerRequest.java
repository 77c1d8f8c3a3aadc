/*
 * Request for posting an answer to a question, with its text, picture URLs and related ysz and tag
 * ids. EditAnswerRequest reuses every field.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

import java.util.ArrayList;

public class PublishAnswerRequest extends IRequest {

    public String question_id;
    public String answer;
    public ArrayList<String> picture_url;
    public ArrayList<String> ysz_related;
    public ArrayList<String> tag_related;

    @Override
    public String toString() {
        // Prints answer before question_id. Each list shows in ArrayList's bracketed form, for
        // example [a, b], or as null when unset.
        return "PublishAnswerRequest{" +
                "answer='" + answer + '\'' +
                ", question_id='" + question_id + '\'' +
                ", picture_url=" + picture_url +
                ", ysz_related=" + ysz_related +
                ", tag_related=" + tag_related +
                '}';
    }
}
