package com.tencent.txentertainment.home.japanesetv.module;

import com.tencent.txentertainment.bean.ModuleInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** "换一批" paging of a channel module: steps through pages, then wraps back to the first. */
@RunWith(RobolectricTestRunner.class)
public class JapanesePresenterTest {

    private static int next(int offset, int contentType, int total) {
        ModuleInfoBean module = new ModuleInfoBean(1L, contentType);
        module.moduleItemTotal = total;
        return new JapanesePresenter(null).adjustPageIndex(offset, module);
    }

    @Test
    public void pagesWrapAtTheEnd() {
        // films: six a page; 10 titles leave a partial last page, which wraps
        assertEquals(0, next(6, 3, 10));
        assertEquals(6, next(6, 3, 13));
        // short videos: four a page; an offset at or past the total starts again
        assertEquals(4, next(4, 8, 8));
        assertEquals(0, next(8, 8, 8));
        // sheets (content type 2) page on without wrapping
        assertEquals(12, next(12, 2, 5));
    }
}
