/*
 * Item holding a class annotations offset and three tables of int pairs for fields, methods and
 * parameters. Its a method gives the order that compareTo exposes. All table lengths are compared
 * before any entry, so each entry loop runs to a single count, the two sides being equal by then.
 */
package com.tencent.tinker.android.dex;

public class d extends u.a.a_2 {
    public int classAnnotationsOffset;
    /**
     * Each row is read as a pair, element 0 then element 1, so every row needs at least two ints.
     */
    public int[][] fieldAnnotations;
    public int[][] methodAnnotations;
    public int[][] parameterAnnotations;

    @Override
    public int compareTo(Object obj) {
        return a((d) obj);
    }

    public d(int offset, int classAnnotationsOffset, int[][] fieldAnnotations, int[][] methodAnnotations, int[][] parameterAnnotations) {
        super(offset);
        this.classAnnotationsOffset = classAnnotationsOffset;
        this.fieldAnnotations = fieldAnnotations;
        this.methodAnnotations = methodAnnotations;
        this.parameterAnnotations = parameterAnnotations;
    }

    // Orders by class annotations offset, then table sizes, then the (index, offset) entries.
    public int a(d obj) {
        int i = 0;
        // A differing class offset decides the result alone, and no table is read.
        if (this.classAnnotationsOffset != obj.classAnnotationsOffset) {
            return com.tencent.tinker.android.dex.b.c.a(this.classAnnotationsOffset, obj.classAnnotationsOffset);
        }
        int cnt1 = this.fieldAnnotations.length;
        int cnt2 = this.methodAnnotations.length;
        int cnt3 = this.parameterAnnotations.length;
        int cnt4 = obj.fieldAnnotations.length;
        int cnt5 = obj.methodAnnotations.length;
        int cnt6 = obj.parameterAnnotations.length;
        // For example 2 field rows against 3 returns b.c.b(2, 3) before any row is compared;
        // method and parameter counts are checked only when field counts match.
        if (cnt1 != cnt4) {
            return com.tencent.tinker.android.dex.b.c.b(cnt1, cnt4);
        } else if (cnt2 != cnt5) {
            return com.tencent.tinker.android.dex.b.c.b(cnt2, cnt5);
        } else {
            if (cnt3 != cnt6) {
                return com.tencent.tinker.android.dex.b.c.b(cnt3, cnt6);
            }
            int j;
            // Counts are equal here, so indexing obj with j stays in bounds.
            for (j = 0; j < cnt1; j++) {
                int idx1 = this.fieldAnnotations[j][0];
                int anno_off1 = this.fieldAnnotations[j][1];
                int idx2 = obj.fieldAnnotations[j][0];
                int anno_off2 = obj.fieldAnnotations[j][1];
                // Element 0 differences go through b.c.a and element 1 differences through b.c.b;
                // the first differing value in row order decides.
                if (idx1 != idx2) {
                    return com.tencent.tinker.android.dex.b.c.a(idx1, idx2);
                }
                if (anno_off1 != anno_off2) {
                    return com.tencent.tinker.android.dex.b.c.b(anno_off1, anno_off2);
                }
            }
            for (j = 0; j < cnt2; j++) {
                int idx1 = this.methodAnnotations[j][0];
                int anno_off1 = this.methodAnnotations[j][1];
                int idx2 = obj.methodAnnotations[j][0];
                int anno_off2 = obj.methodAnnotations[j][1];
                if (idx1 != idx2) {
                    return com.tencent.tinker.android.dex.b.c.a(idx1, idx2);
                }
                if (anno_off1 != anno_off2) {
                    return com.tencent.tinker.android.dex.b.c.b(anno_off1, anno_off2);
                }
            }
            // Parameter rows use the counter i, which starts at 0 and is not touched before this
            // loop.
            while (i < cnt3) {
                int idx1 = this.parameterAnnotations[i][0];
                int anno_off1 = this.parameterAnnotations[i][1];
                int idx2 = obj.parameterAnnotations[i][0];
                int anno_off2 = obj.parameterAnnotations[i][1];
                if (idx1 != idx2) {
                    return com.tencent.tinker.android.dex.b.c.a(idx1, idx2);
                }
                if (anno_off1 != anno_off2) {
                    return com.tencent.tinker.android.dex.b.c.b(anno_off1, anno_off2);
                }
                i++;
            }
            // Reached only when every offset, count and pair matches.
            return 0;
        }
    }
}
