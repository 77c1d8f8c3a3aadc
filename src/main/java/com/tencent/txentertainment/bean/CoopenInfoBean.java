/*
 * Serializable record whose identity is its id alone, because equals and hashCode ignore every
 * other field.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

public class CoopenInfoBean implements Serializable {

    public String id;
	public String title;
    public String pic_url;
    public String start_time;
    public String end_time;
    public int type;
    public int state;
    public String create_time;
    /**
     * Two beans with the same id are equal even when their title or times differ, so a HashSet
     * keeps only one of them; id is dereferenced here and in hashCode, so it must be set before
     * comparing or hashing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CoopenInfoBean)) return false;

        CoopenInfoBean that = (CoopenInfoBean) o;

        return id.equals(that.id);

    }
    @Override
    public int hashCode() {
        return id.hashCode();
    }
    
	@Override
	public String toString() {
		return "CoopenInfoBean{" +
				"id=" + id +
				", title='" + title + '\'' +
				", pic_url='" + pic_url + '\'' +
				", start_time='" + start_time + '\'' +
				", end_time='" + end_time + '\'' +
				", type=" + type +
				", state=" + state +
				", create_time='" + create_time + '\'' +
				'}';
	}
}
