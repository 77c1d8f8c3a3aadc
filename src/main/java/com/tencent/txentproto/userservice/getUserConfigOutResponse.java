/*
 * Defines the Wire reply message for a user config fetch: a required BaseResponse under tag 1 and
 * an optional UserConfigInfoOut under tag 2. Both types are resolved from the message classes
 * named in the fields. The Builder enforces only base_res. equals and hashCode cover both fields,
 * and the hash is cached after its first nonzero computation.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseResponse;

public final class getUserConfigOutResponse extends Message {
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED
   )
   public final BaseResponse base_res;
   /**
    * No label is given, so info is optional and may be null even in a message built through the
    * Builder.
    */
   @ProtoField(
      tag = 2
   )
   public final UserConfigInfoOut info;

   /**
    * Takes both fields as given, with no required-field check.
    */
   public getUserConfigOutResponse(BaseResponse base_res, UserConfigInfoOut info) {
      this.base_res = base_res;
      this.info = info;
   }

   private getUserConfigOutResponse(Builder builder) {
      this(builder.base_res, builder.info);
      this.setBuilder(builder);
   }

   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof getUserConfigOutResponse)) {
         return false;
      } else {
         getUserConfigOutResponse response = (getUserConfigOutResponse)o;
         // Both fields must match, and a null info equals only another null info.
         return this.equals(this.base_res, response.base_res) && this.equals(this.info, response.info);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         int baseResHash;
         if(this.base_res != null) {
            baseResHash = this.base_res.hashCode();
         } else {
            baseResHash = 0;
         }

         int infoHash;
         if(this.info != null) {
            infoHash = this.info.hashCode();
         } else {
            infoHash = 0;
         }

         // Example: a base_res hash of 2 and an info hash of 3 give 2 * 37 + 3 = 77. A null info
         // adds 0.
         result = baseResHash * 37 + infoHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<getUserConfigOutResponse> {
      public BaseResponse base_res;
      public UserConfigInfoOut info;

      public Builder() {
      }

      public Builder(getUserConfigOutResponse response) {
         super(response);
         if(response != null) {
            this.base_res = response.base_res;
            this.info = response.info;
         }

      }

      public Builder base_res(BaseResponse base_res) {
         this.base_res = base_res;
         return this;
      }

      public getUserConfigOutResponse build() {
         // Checks only that base_res is set. A missing info is accepted.
         this.checkRequiredFields();
         return new getUserConfigOutResponse(this);
      }

      public Builder info(UserConfigInfoOut info) {
         this.info = info;
         return this;
      }
   }
}
