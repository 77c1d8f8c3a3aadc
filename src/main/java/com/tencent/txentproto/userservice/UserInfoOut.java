/*
 * Defines an immutable Wire protobuf message that carries a user's profile: identifiers, names,
 * image links, location, phone, status codes and timestamps, as 21 optional fields numbered 1 to
 * 21. Callers fill the nested Builder through its chained setters, then call build(), which runs
 * the private constructor to copy every builder field into the final fields. The public
 * constructor skips the builder and stores its arguments directly. equals and hashCode compare and
 * mix all 21 fields. The hash is cached in the inherited hashCode field after the first call that
 * produces a nonzero value.
 */
package com.tencent.txentproto.userservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserInfoOut extends Message {
   /**
    * Zero or empty values for each scalar field. Neither constructor nor the Builder applies them,
    * so a field that is never set stays null rather than taking these values.
    */
   public static final String DEFAULT_UIN = "";
   public static final String DEFAULT_UNIONID = "";
   public static final String DEFAULT_OPENID = "";
   public static final String DEFAULT_NICK_NAME = "";
   public static final String DEFAULT_TRUE_NAME = "";
   public static final String DEFAULT_HEADIMG_URL = "";
   public static final String DEFAULT_BACKGROUND_URL = "";
   public static final String DEFAULT_COUNTRY = "";
   public static final String DEFAULT_PROVINCE = "";
   public static final String DEFAULT_CITY = "";
   public static final String DEFAULT_PHONE = "";
   public static final String DEFAULT_MEMO = "";
   public static final String DEFAULT_CLIENT_IP = "";
   public static final String DEFAULT_CREATE_TIME = "";
   public static final String DEFAULT_MODIFY_TIME = "";
   public static final Long DEFAULT_USER_ID = 0L;
   public static final Integer DEFAULT_SEX = 0;
   public static final Integer DEFAULT_CHANNEL = 0;
   public static final Integer DEFAULT_STATE = 0;
   public static final Integer DEFAULT_USER_TYPE = 0;
   public static final Integer DEFAULT_SYS_TYPE = 0;
   /**
    * The tag numbers identify each field on the wire, so renumbering or reusing one breaks
    * decoding of data written with the old numbers. user_id is the only 64-bit field and maps
    * INT64 to Long.
    */
   @ProtoField(
      tag = 1,
      type = Datatype.INT64
   )
   public final Long user_id;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String uin;
   @ProtoField(
      tag = 3,
      type = Datatype.STRING
   )
   public final String unionid;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String openid;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public final String nick_name;
   @ProtoField(
      tag = 6,
      type = Datatype.STRING
   )
   public final String true_name;
   @ProtoField(
      tag = 7,
      type = Datatype.STRING
   )
   public final String headimg_url;
   @ProtoField(
      tag = 8,
      type = Datatype.STRING
   )
   public final String background_url;
   /**
    * sex, channel, state, user_type and sys_type are INT32 fields held as boxed Integer, so null
    * means absent and is distinct from 0.
    */
   @ProtoField(
      tag = 9,
      type = Datatype.INT32
   )
   public final Integer sex;
   @ProtoField(
      tag = 10,
      type = Datatype.STRING
   )
   public final String country;
   @ProtoField(
      tag = 11,
      type = Datatype.STRING
   )
   public final String province;
   @ProtoField(
      tag = 12,
      type = Datatype.STRING
   )
   public final String city;
   @ProtoField(
      tag = 13,
      type = Datatype.STRING
   )
   public final String phone;
   @ProtoField(
      tag = 14,
      type = Datatype.INT32
   )
   public final Integer channel;
   @ProtoField(
      tag = 15,
      type = Datatype.INT32
   )
   public final Integer state;
   @ProtoField(
      tag = 16,
      type = Datatype.STRING
   )
   public final String memo;
   @ProtoField(
      tag = 17,
      type = Datatype.STRING
   )
   public final String client_ip;
   @ProtoField(
      tag = 18,
      type = Datatype.STRING
   )
   public final String create_time;
   @ProtoField(
      tag = 19,
      type = Datatype.STRING
   )
   public final String modify_time;
   @ProtoField(
      tag = 20,
      type = Datatype.INT32
   )
   public final Integer user_type;
   @ProtoField(
      tag = 21,
      type = Datatype.INT32
   )
   public final Integer sys_type;

   /**
    * Stores each argument as given, with no null checks and no defaults. Argument order must match
    * the field tags 1 to 21, because the builder constructor passes its fields positionally in
    * that order.
    */
   public UserInfoOut(Long user_id, String uin, String unionid, String openid, String nick_name, String true_name, String headimg_url, String background_url, Integer sex, String country, String province, String city, String phone, Integer channel, Integer state, String memo, String client_ip, String create_time, String modify_time, Integer user_type, Integer sys_type) {
      this.user_id = user_id;
      this.uin = uin;
      this.unionid = unionid;
      this.openid = openid;
      this.nick_name = nick_name;
      this.true_name = true_name;
      this.headimg_url = headimg_url;
      this.background_url = background_url;
      this.sex = sex;
      this.country = country;
      this.province = province;
      this.city = city;
      this.phone = phone;
      this.channel = channel;
      this.state = state;
      this.memo = memo;
      this.client_ip = client_ip;
      this.create_time = create_time;
      this.modify_time = modify_time;
      this.user_type = user_type;
      this.sys_type = sys_type;
   }

   /**
    * Used only by Builder.build(). After the field copy, it passes the builder to the base Message
    * via setBuilder, so any state the base class keeps from the builder goes with the new message.
    */
   private UserInfoOut(Builder builder) {
      this(builder.user_id, builder.uin, builder.unionid, builder.openid, builder.nick_name, builder.true_name, builder.headimg_url, builder.background_url, builder.sex, builder.country, builder.province, builder.city, builder.phone, builder.channel, builder.state, builder.memo, builder.client_ip, builder.create_time, builder.modify_time, builder.user_type, builder.sys_type);
      this.setBuilder(builder);
   }

   /**
    * Matches only another UserInfoOut. All 21 fields are compared with the base class's
    * two-argument equals helper, which takes nulls on either side, and the chain stops at the
    * first field that differs.
    */
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof UserInfoOut)) {
         return false;
      } else {
         UserInfoOut other = (UserInfoOut)o;
         return this.equals(this.user_id, other.user_id) && this.equals(this.uin, other.uin) && this.equals(this.unionid, other.unionid) && this.equals(this.openid, other.openid) && this.equals(this.nick_name, other.nick_name) && this.equals(this.true_name, other.true_name) && this.equals(this.headimg_url, other.headimg_url) && this.equals(this.background_url, other.background_url) && this.equals(this.sex, other.sex) && this.equals(this.country, other.country) && this.equals(this.province, other.province) && this.equals(this.city, other.city) && this.equals(this.phone, other.phone) && this.equals(this.channel, other.channel) && this.equals(this.state, other.state) && this.equals(this.memo, other.memo) && this.equals(this.client_ip, other.client_ip) && this.equals(this.create_time, other.create_time) && this.equals(this.modify_time, other.modify_time) && this.equals(this.user_type, other.user_type) && this.equals(this.sys_type, other.sys_type);
      }
   }

   public int hashCode() {
      // The inherited hashCode field starts at 0, and 0 means not yet computed. A message whose
      // real hash is 0 is therefore recomputed on every call, which is harmless because the fields
      // are final.
      int result = this.hashCode;
      if(result == 0) {
         // Each field contributes its own hashCode, or 0 when it is null. Two messages that differ
         // only by null versus a value whose hash is 0 mix to the same number, but equals still
         // tells them apart.
         int userIdHash;
         if(this.user_id != null) {
            userIdHash = this.user_id.hashCode();
         } else {
            userIdHash = 0;
         }

         int uinHash;
         if(this.uin != null) {
            uinHash = this.uin.hashCode();
         } else {
            uinHash = 0;
         }

         // Example: user_id 1L (Long hash 1) and uin null give 37 * (0 + 1 * 37) = 1369, which
         // feeds the unionid step. int overflow simply wraps and needs no handling.
         int withUin = 37 * (uinHash + userIdHash * 37);
         int unionidHash;
         if(this.unionid != null) {
            unionidHash = this.unionid.hashCode();
         } else {
            unionidHash = 0;
         }

         int withUnionid = 37 * (withUin + unionidHash);
         int openidHash;
         if(this.openid != null) {
            openidHash = this.openid.hashCode();
         } else {
            openidHash = 0;
         }

         int withOpenid = 37 * (withUnionid + openidHash);
         int nickNameHash;
         if(this.nick_name != null) {
            nickNameHash = this.nick_name.hashCode();
         } else {
            nickNameHash = 0;
         }

         int withNickName = 37 * (withOpenid + nickNameHash);
         int trueNameHash;
         if(this.true_name != null) {
            trueNameHash = this.true_name.hashCode();
         } else {
            trueNameHash = 0;
         }

         int withTrueName = 37 * (withNickName + trueNameHash);
         int headimgUrlHash;
         if(this.headimg_url != null) {
            headimgUrlHash = this.headimg_url.hashCode();
         } else {
            headimgUrlHash = 0;
         }

         int withHeadimgUrl = 37 * (withTrueName + headimgUrlHash);
         int backgroundUrlHash;
         if(this.background_url != null) {
            backgroundUrlHash = this.background_url.hashCode();
         } else {
            backgroundUrlHash = 0;
         }

         int withBackgroundUrl = 37 * (withHeadimgUrl + backgroundUrlHash);
         int sexHash;
         if(this.sex != null) {
            sexHash = this.sex.hashCode();
         } else {
            sexHash = 0;
         }

         int withSex = 37 * (withBackgroundUrl + sexHash);
         int countryHash;
         if(this.country != null) {
            countryHash = this.country.hashCode();
         } else {
            countryHash = 0;
         }

         int withCountry = 37 * (withSex + countryHash);
         int provinceHash;
         if(this.province != null) {
            provinceHash = this.province.hashCode();
         } else {
            provinceHash = 0;
         }

         int withProvince = provinceHash + withCountry;
         int cityHash;
         if(this.city != null) {
            cityHash = this.city.hashCode();
         } else {
            cityHash = 0;
         }

         int withCity = 37 * (withProvince + cityHash);
         int phoneHash;
         if(this.phone != null) {
            phoneHash = this.phone.hashCode();
         } else {
            phoneHash = 0;
         }

         int withPhone = phoneHash + withCity;
         int channelHash;
         if(this.channel != null) {
            channelHash = this.channel.hashCode();
         } else {
            channelHash = 0;
         }

         int withChannel = 37 * (withPhone + channelHash);
         int stateHash;
         if(this.state != null) {
            stateHash = this.state.hashCode();
         } else {
            stateHash = 0;
         }

         int withState = 37 * (withChannel + stateHash);
         int memoHash;
         if(this.memo != null) {
            memoHash = this.memo.hashCode();
         } else {
            memoHash = 0;
         }

         int withMemo = 37 * (withState + memoHash);
         int clientIpHash;
         if(this.client_ip != null) {
            clientIpHash = this.client_ip.hashCode();
         } else {
            clientIpHash = 0;
         }

         int withClientIp = 37 * (withMemo + clientIpHash);
         int createTimeHash;
         if(this.create_time != null) {
            createTimeHash = this.create_time.hashCode();
         } else {
            createTimeHash = 0;
         }

         int withCreateTime = 37 * (withClientIp + createTimeHash);
         int modifyTimeHash;
         if(this.modify_time != null) {
            modifyTimeHash = this.modify_time.hashCode();
         } else {
            modifyTimeHash = 0;
         }

         int withModifyTime = 37 * (withCreateTime + modifyTimeHash);
         int userTypeHash;
         if(this.user_type != null) {
            userTypeHash = this.user_type.hashCode();
         } else {
            userTypeHash = 0;
         }

         int withUserType = userTypeHash + withModifyTime;
         int sysTypeHash;
         if(this.sys_type != null) {
            sysTypeHash = this.sys_type.hashCode();
         } else {
            sysTypeHash = 0;
         }

         // sys_type is added last without a further multiply. The result is stored so later calls
         // return the cached value, unless it came out 0.
         result = withUserType * 37 + sysTypeHash;
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Mutable and not thread-safe. Each public field mirrors one message field, and the setters
    * return this so calls can be chained.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<UserInfoOut> {
      public String background_url;
      public String city;
      public String client_ip;
      public Integer channel;
      public String country;
      public String create_time;
      public String headimg_url;
      public String memo;
      public String modify_time;
      public String nick_name;
      public String openid;
      public String phone;
      public String province;
      public Integer sex;
      public String true_name;
      public String uin;
      public String unionid;
      public Long user_id;
      public Integer user_type;
      public Integer state;
      public Integer sys_type;

      public Builder() {
      }

      /**
       * Seeds a builder from an existing message so a changed copy can be built. A null argument
       * leaves every field null, the same as the no-argument constructor.
       */
      public Builder(UserInfoOut out) {
         super(out);
         if(out != null) {
            this.user_id = out.user_id;
            this.uin = out.uin;
            this.unionid = out.unionid;
            this.openid = out.openid;
            this.nick_name = out.nick_name;
            this.true_name = out.true_name;
            this.headimg_url = out.headimg_url;
            this.background_url = out.background_url;
            this.sex = out.sex;
            this.country = out.country;
            this.province = out.province;
            this.city = out.city;
            this.phone = out.phone;
            this.channel = out.channel;
            this.state = out.state;
            this.memo = out.memo;
            this.client_ip = out.client_ip;
            this.create_time = out.create_time;
            this.modify_time = out.modify_time;
            this.user_type = out.user_type;
            this.sys_type = out.sys_type;
         }

      }

      /**
       * Does not call checkRequiredFields, because no field here is marked REQUIRED. Setters
       * called after build() do not change the message already built.
       */
      public UserInfoOut build() {
         return new UserInfoOut(this);
      }

      /**
       * Passing null clears the field. The message will then treat it as absent and will not fall
       * back to DEFAULT_USER_ID.
       */
      public UserInfoOut.Builder user_id(Long user_id) {
         this.user_id = user_id;
         return this;
      }

      public UserInfoOut.Builder uin(String uin) {
         this.uin = uin;
         return this;
      }

      public UserInfoOut.Builder unionid(String unionid) {
         this.unionid = unionid;
         return this;
      }

      public UserInfoOut.Builder openid(String openid) {
         this.openid = openid;
         return this;
      }

      public UserInfoOut.Builder nick_name(String nick_name) {
         this.nick_name = nick_name;
         return this;
      }

      public UserInfoOut.Builder true_name(String true_name) {
         this.true_name = true_name;
         return this;
      }

      public UserInfoOut.Builder headimg_url(String headimg_url) {
         this.headimg_url = headimg_url;
         return this;
      }

      public UserInfoOut.Builder background_url(String background_url) {
         this.background_url = background_url;
         return this;
      }

      /**
       * Stores the raw integer with no range check. Any meaning of particular sex values lies
       * outside this class.
       */
      public UserInfoOut.Builder sex(Integer sex) {
         this.sex = sex;
         return this;
      }

      public UserInfoOut.Builder country(String country) {
         this.country = country;
         return this;
      }

      public UserInfoOut.Builder province(String province) {
         this.province = province;
         return this;
      }

      public UserInfoOut.Builder city(String city) {
         this.city = city;
         return this;
      }

      public UserInfoOut.Builder phone(String phone) {
         this.phone = phone;
         return this;
      }

      public UserInfoOut.Builder channel(Integer channel) {
         this.channel = channel;
         return this;
      }

      public UserInfoOut.Builder state(Integer state) {
         this.state = state;
         return this;
      }

      public UserInfoOut.Builder memo(String memo) {
         this.memo = memo;
         return this;
      }

      public UserInfoOut.Builder client_ip(String client_ip) {
         this.client_ip = client_ip;
         return this;
      }

      /**
       * create_time and modify_time are plain strings, and no format is parsed or checked here.
       */
      public UserInfoOut.Builder create_time(String create_time) {
         this.create_time = create_time;
         return this;
      }

      public UserInfoOut.Builder modify_time(String modify_time) {
         this.modify_time = modify_time;
         return this;
      }

      public UserInfoOut.Builder user_type(Integer user_type) {
         this.user_type = user_type;
         return this;
      }

      public UserInfoOut.Builder sys_type(Integer sys_type) {
         this.sys_type = sys_type;
         return this;
      }
   }
}
