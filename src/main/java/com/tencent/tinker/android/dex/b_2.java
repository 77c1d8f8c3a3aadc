/*
 * Item holding an int array, ordered first by array length and then by the first differing
 * element, with each difference passed to b.c.a.
 */
package com.tencent.tinker.android.dex;

public class b_2 extends u.a.a_2 {
    public int[] annotationOffsets;

    @Override
    public int compareTo(Object obj) {
        return a((b_2) obj);
    }

    public b_2(int offset, int[] annotationOffsets) {
        super(offset);
        this.annotationOffsets = annotationOffsets;
    }

    /**
     * For example {4, 8} against {4, 9} gives b.c.a(8, 9); equal arrays, including two empty ones,
     * give 0.
     */
    public int a(b_2 obj) {
        int i = 0;
        int cnt1 = this.annotationOffsets.length;
        int cnt2 = obj.annotationOffsets.length;
        if (cnt1 != cnt2) {
            return com.tencent.tinker.android.dex.b.c.a(cnt1, cnt2);
        }
        while (i < cnt1) {
            if (this.annotationOffsets[i] != obj.annotationOffsets[i]) {
                return com.tencent.tinker.android.dex.b.c.a(this.annotationOffsets[i], obj.annotationOffsets[i]);
            }
            i++;
        }
        return 0;
    }
}
