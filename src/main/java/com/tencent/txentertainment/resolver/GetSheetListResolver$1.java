/*
 * Builds a one-element LabelInfo list from a LabelInfoBean by copying its id, name, type and both
 * image fields. It also keeps references to the resolver and the bean it was built from.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.bean.LabelInfoBean;
import com.tencent.txentproto.contentserivice.LabelInfo;

import java.util.ArrayList;

class GetSheetListResolver$1 extends ArrayList<LabelInfo> {
   final GetSheetListResolver resolver;
   final LabelInfoBean infoBean;

   GetSheetListResolver$1(GetSheetListResolver resolver, LabelInfoBean infoBean) {
      this.resolver = resolver;
      this.infoBean = infoBean;
      this.add(new LabelInfo(Integer.valueOf(infoBean.label_id), infoBean.label_name, Integer.valueOf(infoBean.type), infoBean.imgS, infoBean.imgL));
   }
}
