/*
 * Copies a ModuleJump protocol message into a serializable bean, filling each absent field with
 * the message default or an empty string. It compares and hashes beans by value over all six
 * fields, so two jumps with the same content count as equal in sets and maps.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.ModuleJump;

import java.io.Serializable;

public class ModuleJumpBean implements Serializable {
    public Long moduleId;
    public int jumpType;
    public long relatedId;
    public int relatedType;
    public String title;
    public String subTitle;

    /**
     * A null message returns early, leaving moduleId, title and subTitle null and the int fields
     * zero.
     */
    public ModuleJumpBean(ModuleJump moduleJump){
        if( moduleJump == null){
            return;
        }
        // Wire.get returns the message field when it is set and the given default when it is not,
        // so each field below gets a value even when the server leaves it out.
        moduleId = Wire.get(moduleJump.module_id, ModuleJump.DEFAULT_MODULE_ID);
        jumpType = Wire.get(moduleJump.jump_type, ModuleJump.DEFAULT_JUMP_TYPE);
        relatedId = Wire.get(moduleJump.related_id, ModuleJump.DEFAULT_RELATED_ID);
        relatedType = Wire.get(moduleJump.relate_type, ModuleJump.DEFAULT_RELATE_TYPE);
        title = Wire.get(moduleJump.title, "");
        subTitle = Wire.get(moduleJump.subtitle, "");
    }

    /**
     * Two beans are equal only when all six fields match; the primitive fields are compared before
     * the object fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModuleJumpBean)) return false;

        ModuleJumpBean bean = (ModuleJumpBean) o;

        if (jumpType != bean.jumpType) return false;
        if (relatedType != bean.relatedType) return false;
        if (relatedId != bean.relatedId) return false;
        if (!moduleId.equals(bean.moduleId)) return false;
        if (!title.equals(bean.title)) return false;
        return subTitle.equals(bean.subTitle);

    }

    /**
     * Combines the same six fields that equals compares, using the multiply-by-31 scheme, so equal
     * beans get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = moduleId.hashCode();
        result = 31 * result + jumpType;
        result = 31 * result + relatedType;
        // Folds the 64-bit relatedId into 32 bits by XOR of its high and low halves, as
        // Long.hashCode does; e.g. (1L << 32) | 1 gives 0x100000000, which casts to 0.
        result = 31 * result + (int) (relatedId ^ (relatedId >>> 32));
        result = 31 * result + title.hashCode();
        result = 31 * result + subTitle.hashCode();
        return result;
    }
}
