/*
 * Defines the Wire reply message for a user config save, carrying only a required BaseResponse
 * under tag 1. Its Builder refuses to build while base_res is unset. equals and hashCode depend on
 * that one field, and the hash is cached.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class saveUserConfigOutResponse extends Message {
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED
   )
   public final BaseResponse base_res;

   /**
    * Stores base_res without a null check, so only the Builder path guarantees the required field
    * is present.
    */
   public saveUserConfigOutResponse(BaseResponse base_res) {
      this.base_res = base_res;
   }

   private saveUserConfigOutResponse(Builder builder) {
      this(builder.base_res);
      this.setBuilder(builder);
   }

   public boolean equals(Object o) {
      // Matches only another saveUserConfigOutResponse with an equal base_res, where two nulls
      // count as equal.
      return o == this?true:(!(o instanceof saveUserConfigOutResponse)?false:this.equals(this.base_res, ((saveUserConfigOutResponse)o).base_res));
   }

   public int hashCode() {
      // The hash is base_res's own hash, or 0 when it is null. It is stored in the inherited
      // cache, and a 0 result is recomputed on each call.
      int result = this.hashCode;
      if(result == 0) {
         if(this.base_res != null) {
            result = this.base_res.hashCode();
         } else {
            result = 0;
         }

         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<saveUserConfigOutResponse> {
      public BaseResponse base_res;

      public Builder() {
      }

      public Builder(saveUserConfigOutResponse response) {
         super(response);
         if(response != null) {
            this.base_res = response.base_res;
         }

      }

      public Builder base_res(BaseResponse base_res) {
         this.base_res = base_res;
         return this;
      }

      public saveUserConfigOutResponse build() {
         // Rejects a builder whose base_res is still null, because tag 1 is labelled REQUIRED.
         this.checkRequiredFields();
         return new saveUserConfigOutResponse(this);
      }
   }
}
