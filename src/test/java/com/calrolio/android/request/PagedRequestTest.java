package com.calrolio.android.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrolio.android.AppTest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;

import org.junit.Test;

import java.util.LinkedHashSet;
import java.util.Set;

public class PagedRequestTest extends AppTest {

    @Test
    public void pagesFollowTheLastIdUntilTheLastPage() {
        Set<String> ids = new LinkedHashSet<>();
        String lastId = "0";
        int pages = 0;
        PageResult<AppInfo> result;
        do {
            AppTagListRequest request = new AppTagListRequest().requestAppsByTag(++pages, lastId, 5, "8", "1");
            assertTrue(request.getMessage(), request.isSuccess());
            result = request.getResult();
            for (AppInfo app : result.getList()) {
                assertTrue("page " + pages + " repeats " + app.getId(), ids.add(app.getId()));
                assertTrue(app.getTagList().stream().anyMatch(tag -> "8".equals(tag.getId())));
            }
            lastId = result.getLastId();
        } while (result.getHasNext() != 0);
        assertEquals(3, pages);
        assertEquals(result.getTotal(), ids.size());
    }
}
