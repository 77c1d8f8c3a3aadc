/*
 * Item holding a visibility byte and an encodedAnnotation; ordering compares only
 * encodedAnnotation through its a method, so visibility never affects it.
 */
package com.tencent.tinker.android.dex;

public final class a_2 extends u.a.a_2 {
    public byte visibility;
    public k encodedAnnotation;

    @Override
    public int compareTo(Object obj) {
        return a((a_2) obj);
    }

    public a_2(int offset, byte visibility, k encodedAnnotation) {
        super(offset);
        this.visibility = visibility;
        this.encodedAnnotation = encodedAnnotation;
    }

    public m a() {
        return new m(this.encodedAnnotation, 29);
    }

    public int a(a_2 obj) {
        return this.encodedAnnotation.a(obj.encodedAnnotation);
    }
}
