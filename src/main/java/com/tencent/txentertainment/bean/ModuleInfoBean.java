/*
 * Serializable bean form of a module header, built from a ModuleInfo message or from an id alone.
 * equals and hashCode give it value semantics over a chosen subset of fields: the id, the text and
 * image strings, the type codes, the item count, the jump id and the first jump's related id and
 * type. Both methods call methods on several String fields, so those must be non-null. The message
 * constructor guarantees this by defaulting them to "".
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.ModuleInfo;
import com.tencent.txentproto.contentserivice.ModuleJump;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModuleInfoBean implements Serializable {

    /**
     * Stays 0 unless set afterwards; ModuleContentResponseBean sets it to the response total. It
     * takes part in equals and hashCode, so two otherwise identical headers with different totals
     * compare unequal.
     */
    public int moduleItemTotal = 0;
    public long moduleId;
    public String title;
    public String subTitle;
    public String summary;
    public String coverUrl;
    public String posterUrl;
    public String iconUrl;
    public int type;
    public int subType;
    public int contentType;
    public String refreshText;
    public long jumpId;
    /**
     * Initialised non-null so equals can call isEmpty and get without a null check.
     */
    public List<ModuleJumpBean> moduleJumps = new ArrayList<>();
    public long userId;
    public String url;
    public String tags;

    /**
     * Only the id is set here. title, summary, coverUrl, iconUrl and refreshText stay null, so
     * these beans need those strings assigned before equals or hashCode is called on them.
     */
    public ModuleInfoBean(long moduleId) {
        this.moduleId = moduleId;
    }

    public ModuleInfoBean(long moduleId, int contentType) {
        this.moduleId = moduleId;
        this.contentType = contentType;
    }

    /**
     * Each string goes through Wire.get with an "" default, so every string field that equals and
     * hashCode use is non-null after this constructor.
     */
    public ModuleInfoBean(ModuleInfo info) {
        this.moduleId = Wire.get(info.module_id, ModuleInfo.DEFAULT_MODULE_ID);
        this.title = Wire.get(info.title, "");
        this.subTitle = Wire.get(info.subtitle, "");
        this.summary = Wire.get(info.summary, "");
        this.coverUrl = Wire.get(info.cover_url, "");
        this.posterUrl = Wire.get(info.poster_url, "");
        this.iconUrl = Wire.get(info.icon_url, "");
        this.type = Wire.get(info.type, ModuleInfo.DEFAULT_TYPE);
        this.subType = Wire.get(info.sub_type, ModuleInfo.DEFAULT_SUB_TYPE);
        this.contentType = Wire.get(info.content_type, ModuleInfo.DEFAULT_CONTENT_TYPE);
        this.refreshText = Wire.get(info.refresh_title, "");
        this.jumpId = Wire.get(info.jump_id, ModuleInfo.DEFAULT_JUMP_ID);
        // Jumps are appended in message order, but only the first one takes part in equals.
        if (info.vec_info != null && !info.vec_info.isEmpty()) {
            for (ModuleJump moduleJump : info.vec_info) {
                moduleJumps.add(new ModuleJumpBean(moduleJump));
            }
        }
        // tags is copied without a default, so it may be null; it is not used by equals or
        // hashCode.
        this.tags=info.tags;
    }

    public ModuleInfoBean() {

    }

    @Override
    public String toString() {
        return "ModuleInfoBean{" +
                "moduleId=" + moduleId +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", summary='" + summary + '\'' +
                ", cover_url='" + coverUrl + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", userId=" + userId +
                ", contentType=" + contentType +
                ", moduleItemTotal=" + moduleItemTotal +
                '}';
    }

    /**
     * subTitle, posterUrl, type, userId, url and tags are ignored, so beans differing only in
     * these compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // The exact runtime class must match, so an instance of a subclass never equals a plain
        // ModuleInfoBean.
        if (o.getClass() != getClass()) {
            return false;
        }
        ModuleInfoBean info = (ModuleInfoBean) o;
        if (this.moduleId != info.moduleId) {
            return false;
        }
        if (!this.title.equals(info.title)) {
            return false;
        }
        if (!this.summary.equals(info.summary)) {
            return false;
        }
        if (!this.iconUrl.equals(info.iconUrl)) {
            return false;
        }
        if (!this.coverUrl.equals(info.coverUrl)) {
            return false;
        }
        if (!this.refreshText.equals(info.refreshText)) {
            return false;
        }
        if (this.subType != info.subType) {
            return false;
        }
        if (this.moduleItemTotal != info.moduleItemTotal) {
            return false;
        }
        if (this.contentType != info.contentType) {
            return false;
        }
        if (this.jumpId != info.jumpId) {
            return false;
        }
        // Only the first jump of each side is compared. For example, [jump(5,1)] and [jump(5,1),
        // jump(9,2)] are equal, while an empty list compared with a non-empty one is unequal.
        if ((!this.moduleJumps.isEmpty()) && this.moduleJumps.get(0) != null) {
            if (info.moduleJumps.isEmpty() || info.moduleJumps.get(0) == null) {
                return false;
            }
            if (this.moduleJumps.get(0).relatedId != info.moduleJumps.get(0).relatedId) {
                return false;
            }
            if (this.moduleJumps.get(0).relatedType != info.moduleJumps.get(0).relatedType) {
                return false;
            }
        } else {
            // A this side with no usable first jump equals another bean only when the other bean
            // has no jumps at all.
            if (!info.moduleJumps.isEmpty()) {
                return false;
            }
        }

        return true;
    }


    /**
     * 64-bit ids are folded by xoring their high and low halves, e.g. moduleId 2^32+1 hashes to 0.
     * Only fields that equals compares are hashed, so equal beans hash alike; the jumps are left
     * out. Every string used here must be non-null.
     */
    @Override
    public int hashCode() {
        int result = (int) (moduleId ^ (moduleId >>> 32));
        result = 31 * result + title.hashCode();
        result = 31 * result + summary.hashCode();
        result = 31 * result + coverUrl.hashCode();
        result = 31 * result + iconUrl.hashCode();
        result = 31 * result + subType;
        result = 31 * result + contentType;
        result = 31 * result + moduleItemTotal;
        result = 31 * result + refreshText.hashCode();
        result = 31 * result + (int) (jumpId ^ (jumpId >>> 32));
        return result;
    }
}
