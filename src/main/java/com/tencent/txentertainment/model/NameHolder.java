/*
 * Wraps one name string that is set once and can then only be read.
 */
package com.tencent.txentertainment.model;

public class NameHolder {

    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
