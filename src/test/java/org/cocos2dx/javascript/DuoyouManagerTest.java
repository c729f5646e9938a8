/*
 * Checks DuoyouManager's calls into the task wall and its answers to the game script under
 * Robolectric. Each test starts a fresh AppActivity, reads DyAdApi calls from the lines it logs,
 * and reads script calls from TestApp.scripts after TestApp.settle has run the queued work.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.duoyou.task.openapi.DyAdApi;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DuoyouManagerTest {

    /**
     * DyAdApi's logged messages in the order they were written; the start writes the first
     * entries, so the tests index past them.
     */
    private static List<String> taskWallLog() {
        return ShadowLog.getLogsForTag("DyAdApi").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void theStartInitialisesTheTaskWallWithTheChannel() throws Exception {
        TestApp.start();
        assertEquals("init appId=" + Constants.DuoyouAppId + ", channel=official", taskWallLog().get(0));
    }

    @Test
    public void getTaskListSendsTheOffersOfTheAskedPageToTheScript() throws Exception {
        TestApp.start();
        // The task server's offers; the one without a price is left out of the list.
        DyAdApi.getDyAdApi().offers = new JSONArray("["
                + "{'type':'game','title':'A','advert_id':1,'product_icon':'a.png','price_desc':'1元','extra':1},"
                + "{'type':'app','title':'B','advert_id':2,'product_icon':'b.png','price_desc':'2元'},"
                + "{'type':'game','title':'C','advert_id':3,'product_icon':'c.png','price_desc':'3元'},"
                + "{'type':'game','title':'D','advert_id':4,'product_icon':'d.png'},"
                + "{'type':'game','title':\"E's\",'advert_id':5,'product_icon':'e.png','price_desc':'5元'}]");
        // Type "game" drops B and the missing price drops D, leaving A, C and E; at two offers a
        // page, with pages counted from 1, page 2 holds only E.
        DuoyouManager.getTaskList("key", 2, 2, "game");
        TestApp.settle();
        // Only four keys are kept, and the apostrophe in E's arrives as \' because the JSON sits
        // inside a single-quoted script argument.
        assertEquals(Collections.singletonList("DuoyouManager.onTaskListBack('["
                + "{\"title\":\"E\\'s\",\"advert_id\":5,\"product_icon\":\"e.png\",\"price_desc\":\"5元\"}]')"), TestApp.scripts());
    }

    @Test
    public void aFailedTaskListShowsItsCodeAndMessage() throws Exception {
        TestApp.start();
        DyAdApi.getDyAdApi().offers = new JSONArray();
        DuoyouManager.getTaskList("key", 1, 10, "game");
        TestApp.settle();
        // An empty offer list counts as a failure; its code 404 and its message are expected
        // joined with no separator.
        assertEquals("404no task on page 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jumpsReachTheTaskWallWithTheirArguments() throws Exception {
        TestApp.start();
        DuoyouManager.jumpAdList("game");
        DuoyouManager.jumpAdDetail("31", "7");
        TestApp.settle();
        // Entries 0 and 1 come from the start, so the jumps are entries 2 and 3; the list jump
        // reports page=0.
        assertEquals(Arrays.asList("jumpAdList type=game, page=0", "jumpAdDetail advertId=31, taskId=7"),
                taskWallLog().subList(2, 4));
    }
}
