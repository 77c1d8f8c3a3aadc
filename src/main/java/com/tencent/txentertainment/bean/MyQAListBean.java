/*
 * Holds a user's list of QAInfo entries as an IResponse; qa_list stays null until it is assigned.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.ArrayList;

public class MyQAListBean extends IResponse{

    public ArrayList<QAInfo> qa_list;

}
