/*
 * Item holding an int array. Its a method orders by array length, then by the first index where
 * elements differ, passing each difference to b.c.a; equal arrays give 0.
 */
package com.tencent.tinker.android.dex;

public class c extends u.a.a_2 {
    public int[] annotationSetRefItems;

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException for an argument that is not a c.
        return a((c) obj);
    }

    public c(int offset, int[] annotationSetRefItems) {
        super(offset);
        this.annotationSetRefItems = annotationSetRefItems;
    }

    public int a(c obj) {
        int i = 0;
        int cnt1 = this.annotationSetRefItems.length;
        int cnt2 = obj.annotationSetRefItems.length;
        if (cnt1 != cnt2) {
            return com.tencent.tinker.android.dex.b.c.a(cnt1, cnt2);
        }
        while (i < cnt1) {
            if (this.annotationSetRefItems[i] != obj.annotationSetRefItems[i]) {
                return com.tencent.tinker.android.dex.b.c.a(this.annotationSetRefItems[i], obj.annotationSetRefItems[i]);
            }
            i++;
        }
        return 0;
    }
}
