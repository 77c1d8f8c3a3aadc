/*
 * Event payload for a tapped type tab, pairing its display text with its integer value; the
 * no-argument constructor leaves the text null and the value 0.
 */
package com.tencent.txentertainment.bean.yszbean;

/**
 * @desc 点击类型tab Event
 */
public class YszTypeSelectEventBean {
    public String typeText;
    public int typeVal;

    public YszTypeSelectEventBean() {
    }

    public YszTypeSelectEventBean(String typeText, int typeVal) {
        this.typeText = typeText;
        this.typeVal = typeVal;
    }

    @Override
    public String toString() {
        return "YszTypeSelectEventBean{" +
                "typeText='" + typeText + '\'' +
                ", typeVal=" + typeVal +
                '}';
    }
}
