package com.tencent.txentertainment.bean.yszbean;

/**
 * Description：单个影人信息，用于展示影人名字图片
 */
public class CelebrityInfoBean {
	public String celebrity_id;//影人id（用于点击跳转）
	public String info;//影人名字
	public int gender;//性别（1:男; 0:女; -1:null）
	public String img_url;//影人图片（空则显示默认图片）
	public int job_type;//影人职业类型 1导演 2 演员 3 其他

	/**
	 * Prints all five fields. gender and job_type appear as raw codes, not as labels.
	 */
	@Override
	public String toString() {
		return "CelebrityInfoBean{" +
				"celebrity_id='" + celebrity_id + '\'' +
				", info='" + info + '\'' +
				", gender=" + gender +
				", img_url='" + img_url + '\'' +
				", job_type=" + job_type +
				'}';
	}
}
