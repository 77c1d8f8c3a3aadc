/*
 * Defines a Wire request message whose only field is a required BaseRequest under tag 1. Its
 * Builder refuses to build while that field is unset. equals and hashCode depend on base_req
 * alone.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class getUserConfigOutRequest extends Message {
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED
   )
   public final BaseRequest base_req;

   /**
    * Stores base_req without checking it, so this public path can produce a message whose required
    * field is null. Builder.build() does not allow that.
    */
   public getUserConfigOutRequest(BaseRequest base_req) {
      this.base_req = base_req;
   }

   private getUserConfigOutRequest(Builder builder) {
      this(builder.base_req);
      this.setBuilder(builder);
   }

   public boolean equals(Object o) {
      // Equal only to another getUserConfigOutRequest whose base_req matches under the
      // null-tolerant base helper.
      return o == this?true:(!(o instanceof getUserConfigOutRequest)?false:this.equals(this.base_req, ((getUserConfigOutRequest)o).base_req));
   }

   public int hashCode() {
      // The hash is cached like the other messages in this package. With a single field it is
      // simply base_req's hash, or 0 when base_req is null, and a 0 result is recomputed on each
      // call.
      int result = this.hashCode;
      if(result == 0) {
         if(this.base_req != null) {
            result = this.base_req.hashCode();
         } else {
            result = 0;
         }

         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<getUserConfigOutRequest> {
      public BaseRequest base_req;

      public Builder() {
      }

      public Builder(getUserConfigOutRequest request) {
         super(request);
         if(request != null) {
            this.base_req = request.base_req;
         }

      }

      public Builder base_req(BaseRequest base_req) {
         this.base_req = base_req;
         return this;
      }

      public getUserConfigOutRequest build() {
         // Fails before construction if base_req is still null, because tag 1 is labelled
         // REQUIRED.
         this.checkRequiredFields();
         return new getUserConfigOutRequest(this);
      }
   }
}
