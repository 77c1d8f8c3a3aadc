/*
 * Request for posting a question with its text, pictures, a ysz_type, and related ysz and tag ids.
 */
package com.tencent.txentertainment.resolver.request;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IRequest;

import java.util.ArrayList;

public class PublishQuestionRequest extends IRequest {
    public String question;
    public ArrayList<String> picture_url;
    public int ysz_type;
    public ArrayList<String> ysz_related;
    public ArrayList<String> tag_related;

    @Override
    public String toString() {
        // Leaves ysz_related and tag_related out of the text, so logs show only question,
        // picture_url and ysz_type.
        return "PublishQuestionRequest{" +
                "question='" + question + '\'' +
                ", picture_url=" + picture_url +
                ", ysz_type=" + ysz_type +
                '}';
    }
}
