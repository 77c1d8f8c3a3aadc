package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.bean.SheetInfoBean;

/**
 * 片单有新的影片
 */
public class SheetFeedsBean {
    public SimUserInfoBean operator_info; // 操作人信息 若为以下用户，信息不会展示，均为空。
    public YszBasicInfoBean ysz_info; // 影视信息
    public SheetInfoBean sheet_info; // 片单信息
    /**
     * Its own code space, separate from the FeedsInfoBean.type constants.
     */
    public int type; // 反馈类型：1：新增影片，2：影片上线,5：新一期活动
    public String title; // 标题
    public String create_time; // 创建时间

}
