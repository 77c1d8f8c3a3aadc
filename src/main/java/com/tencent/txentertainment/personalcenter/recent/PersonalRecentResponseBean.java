/*
 * Holds a total count and a list of PersonalUserRecentBean entries. The empty constructor leaves
 * total at 0 and the list null; the other constructor sets both as given.
 */
package com.tencent.txentertainment.personalcenter.recent;

import com.tencent.txentertainment.bean.PersonalUserRecentBean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心最近.返回的json对应的bean ，服务器返回的数据会被此对象解析
 */
public class PersonalRecentResponseBean implements Serializable {
    public int total;
    public List<PersonalUserRecentBean> itemInfoBeanlist;

    public PersonalRecentResponseBean(){};

    public PersonalRecentResponseBean(int total,List<PersonalUserRecentBean> itemInfoBeanlist){
        this.total = total;
        this.itemInfoBeanlist = itemInfoBeanlist;
    }
}
