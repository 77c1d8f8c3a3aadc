/*
 * Pairs a module's info with its content; toString delegates to both beans' own toString.
 */
package com.tencent.txentertainment.bean;

public class BiKanRecommendBean {

	public ModuleInfoBean mModuleInfoBean;
	public ModuleContentBean mModuleContentBean;

	@Override
	public String toString() {
		return "BiKanRecommendBean{" +
				"mModuleInfoBean=" + mModuleInfoBean +
				", mModuleContentBean=" + mModuleContentBean +
				'}';
	}
}
