/*
 * Builds the common BaseRequest header (device id, user id, device type, client version and
 * session id), optionally with latest_data and a paging db_param. The two private createBuilder
 * methods set the same header fields, the second adding latest_data, so a header change has to be
 * made in both. User id and session id are read from GlobalInfo on each call, so a request keeps
 * the values current when it was built.
 */
package com.tencent.txentertainment.apputils;

import android.support.annotation.NonNull;

import com.tencent.app.AppContext;
import com.tencent.paging.request.PageRequest;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentproto.platcommon.BaseDbParam;
import com.tencent.txentproto.platcommon.BaseRequest;
import com.tencent.utils.DeviceUtils;

import okio.ByteString;

public class RequestFactory {

   public static BaseRequest createRequest() {
      return createBuilder().build();
   }

   @NonNull
   private static BaseRequest.Builder createBuilder() {
      // This value comes from getDeviceId and is sent as its UTF-8 bytes in device_id.
      String deviceId = DeviceUtils.getDeviceId(AppContext.getContext());
      ByteString device_id = ByteString.encodeUtf8(deviceId);


      ByteString device_type = ByteString.encodeUtf8("2");
      return new BaseRequest.Builder()
         .device_id(device_id)
         .user_id(GlobalInfo.mUserId)
         .device_type(device_type)
         .client_version(10037)
         .session_id(GlobalInfo.mUserSessionId);
   }


   public static BaseRequest createRequest(Integer latest_data) {

      return createBuilder(latest_data).build();
   }

   private static BaseRequest.Builder createBuilder(Integer latest_data) {
      String deviceId = DeviceUtils.getDeviceId(AppContext.getContext());
      ByteString device_id = ByteString.encodeUtf8(deviceId);


      ByteString device_type = ByteString.encodeUtf8("2");
      return new BaseRequest.Builder()
         .device_id(device_id)
         .user_id(GlobalInfo.mUserId)
         .device_type(device_type)
         .client_version(10037)
         .session_id(GlobalInfo.mUserSessionId)
         .latest_data(latest_data);
   }




   /**
    * 支持分页
    * @param offset
    * @param limit 页面大小
    * @param OrderType 排序类型
    * @return
    */
   private static BaseDbParam.Builder  createDbParamBuilder(int offset, int limit, int OrderType) {
      // Copies the three paging values into BaseDbParam unchanged, with OrderType going to order.
      return new  BaseDbParam.Builder().offset(offset).limit(limit).order(OrderType);
   }



   public static BaseRequest createRequest(PageRequest pageRequest) {
      BaseRequest.Builder builder = createBuilder();

      // Reads offset, limit and order from the PageRequest, so a null pageRequest throws
      // NullPointerException here.
      BaseDbParam dbParam = createDbParamBuilder(pageRequest.offset, pageRequest.limit, pageRequest.order).build();

      builder.db_param(dbParam);
      return builder.build();
   }


   public static BaseRequest createRequest(int latestData, PageRequest pageRequest) {

      // The int latestData is boxed to Integer to reach the latest_data overload of createBuilder.
      BaseRequest.Builder builder = createBuilder(latestData);

      BaseDbParam dbParam = createDbParamBuilder(pageRequest.offset, pageRequest.limit, pageRequest.order).build();
      builder.db_param(dbParam);
      return builder.build();
   }


}
