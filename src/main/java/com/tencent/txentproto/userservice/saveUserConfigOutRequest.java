/*
 * Defines the Wire request message for saving a user config. It holds a required BaseRequest (tag
 * 1), an optional UserConfigInfoOut (tag 2) and an optional int32 type (tag 3). Callers fill the
 * Builder, and build() checks that base_req is present before copying all three fields into the
 * immutable message. equals and hashCode combine all three fields in tag order, and the hash is
 * cached after it is first computed.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.txentproto.platcommon.BaseRequest;

public final class saveUserConfigOutRequest extends Message {
   /**
    * Built with Integer.valueOf, so it is the shared boxed 0. The type field is never set to it
    * automatically and stays null when not given.
    */
   public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED
   )
   public final BaseRequest base_req;
   @ProtoField(
      tag = 2
   )
   public final UserConfigInfoOut info;
   /**
    * Stored as a raw integer. This class gives no meaning to particular values and does not check
    * their range.
    */
   @ProtoField(
      tag = 3,
      type = Datatype.INT32
   )
   public final Integer type;

   /**
    * Stores all three arguments as given. Argument order must stay base_req, info, type, matching
    * the positional call in the builder constructor.
    */
   public saveUserConfigOutRequest(BaseRequest base_req, UserConfigInfoOut info, Integer type) {
      this.base_req = base_req;
      this.info = info;
      this.type = type;
   }

   private saveUserConfigOutRequest(Builder builder) {
      this(builder.base_req, builder.info, builder.type);
      this.setBuilder(builder);
   }

   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof saveUserConfigOutRequest)) {
         return false;
      } else {
         saveUserConfigOutRequest request = (saveUserConfigOutRequest)o;
         // Compares the fields in tag order and stops at the first difference. Nulls are handled
         // by the base helper.
         return this.equals(this.base_req, request.base_req) && this.equals(this.info, request.info) && this.equals(this.type, request.type);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         int baseReqHash;
         if(this.base_req != null) {
            baseReqHash = this.base_req.hashCode();
         } else {
            baseReqHash = 0;
         }

         int infoHash;
         if(this.info != null) {
            infoHash = this.info.hashCode();
         } else {
            infoHash = 0;
         }

         // Example: hashes 2 for base_req, 3 for info and 5 for type give 37 * (2 * 37 + 3) =
         // 2849, and adding type's 5 makes 2854. A null field contributes 0 at its step.
         int withInfo = 37 * (baseReqHash * 37 + infoHash);
         int typeHash;
         if(this.type != null) {
            typeHash = this.type.hashCode();
         } else {
            typeHash = 0;
         }

         result = withInfo + typeHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<saveUserConfigOutRequest> {
      public BaseRequest base_req;
      public UserConfigInfoOut info;
      public Integer type;

      public Builder() {
      }

      public Builder(saveUserConfigOutRequest request) {
         super(request);
         if(request != null) {
            this.base_req = request.base_req;
            this.info = request.info;
            this.type = request.type;
         }

      }

      public Builder base_req(BaseRequest base_req) {
         this.base_req = base_req;
         return this;
      }

      public saveUserConfigOutRequest build() {
         // Throws before construction if base_req is unset. info and type may stay null.
         this.checkRequiredFields();
         return new saveUserConfigOutRequest(this);
      }

      public Builder info(UserConfigInfoOut info) {
         this.info = info;
         return this;
      }

      /**
       * Passing null clears the field, and the message will not substitute DEFAULT_TYPE.
       */
      public Builder type(Integer type) {
         this.type = type;
         return this;
      }
   }
}
