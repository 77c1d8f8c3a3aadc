/*
 * Extends the publish-answer request with answer_id, so an edit sends every publish field plus the
 * id of the answer being edited.
 */
package com.tencent.txentertainment.resolver.request;

public class EditAnswerRequest extends PublishAnswerRequest {
    public String answer_id;

    @Override
    public String toString() {
        // Prints answer_id first, then embeds the parent's whole toString text after it.
        return "EditAnswerRequest{" +
                "answer_id='" + answer_id + '\'' +
                ""+super.toString()+'\'' +
                '}';
    }
}
