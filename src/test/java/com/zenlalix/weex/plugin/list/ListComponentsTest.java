/*
 * Tests the list components made through WXSDKEngine.createComponent. Two "linked-list" lists
 * scroll together once set up, including on a page started after an earlier one was finished.
 * "oyo-left-list" and "oyo-right-list" log scrolling measured from where the scroll began. Each
 * test gets a fresh page whose content is a horizontal LinearLayout. Each list gets a 50-row
 * adapter and an equal share of width. The main looper is advanced by hand for set times, so
 * smooth scrolls and delayed work finish.
 */
package com.zenlalix.weex.plugin.list;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.weex.App;
import com.alibaba.weex.WXPageActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.view.listview.WXRecyclerView;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListComponentsTest {
    private WXPageActivity page;
    private LinearLayout root;

    @Before
    public void setUp() throws Exception {
        // The pair is static and outlives a test.
        Field pair = LinkedListComponent.class.getDeclaredField("components");
        // Lets the test read the field whatever its declared access.
        pair.setAccessible(true);
        ((List<?>) pair.get(null)).clear();
        page = App.start();
        root = new LinearLayout(page);
        page.setContentView(root);
    }

    @Test
    public void linkedListsScrollTogether() {
        WXRecyclerView a = rv(list("linked-list")), b = rv(list("linked-list"));
        a.smoothScrollBy(0, 200);
        idle(900);
        // At this point, before the longer idles below, b does not follow a.
        assertEquals(0, b.computeVerticalScrollOffset());
        touch(a, MotionEvent.ACTION_DOWN, 300);
        touch(a, MotionEvent.ACTION_MOVE, 100);
        // A 200-pixel drag from y 300 to y 100 puts a into the dragging state.
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, a.getScrollState());
        touch(a, MotionEvent.ACTION_UP, 100);
        idle(1100);
        // Taken after the drag has settled, so only the next scroll's distance should reach b.
        int from = a.computeVerticalScrollOffset();
        a.smoothScrollBy(0, 200);
        idle(2000);
        assertEquals(a.computeVerticalScrollOffset() - from, b.computeVerticalScrollOffset());
        b.smoothScrollBy(0, 400);
        // While b is still scrolling, a takes the touch (dispatch returns true), but the move does
        // not start a drag, so a stays idle.
        assertTrue(touch(a, MotionEvent.ACTION_DOWN, 300));
        touch(a, MotionEvent.ACTION_MOVE, 100);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, a.getScrollState());
    }

    @Test
    public void listsOfTheNextPageLinkToEachOther() {
        list("linked-list");
        // Lists from a finished page must not stop the next page's pair from linking.
        page.finish();
        page = App.start();
        root = new LinearLayout(page);
        page.setContentView(root);
        WXRecyclerView a = rv(list("linked-list")), b = rv(list("linked-list"));
        // The idle comes before any scroll and no drag happens, yet b must then match a's offset.
        idle(1100);
        a.smoothScrollBy(0, 200);
        idle(2000);
        assertTrue(b.computeVerticalScrollOffset() > 0);
        assertEquals(a.computeVerticalScrollOffset(), b.computeVerticalScrollOffset());
    }

    @Test
    public void oyoListsLogFromBaseline() {
        WXComponent left = list("oyo-left-list", "scrollstart", "scrollend", "scroll");
        WXComponent right = list("oyo-right-list", "scrollend");
        left.applyLayout(160, 400);
        right.applyLayout(160, 400);
        // Left logs three scroll_start lines of 100 and nothing under the other tags. Right,
        // declared with scrollend only, logs three lines of 100 under both scroll_end and
        // scroll_scroll.
        assertEquals("[100, 100, 100][][]", scroll(left));
        assertEquals("[][100, 100, 100][100, 100, 100]", scroll(right));
        left.addEvent("click");
        right.addEvent("appear");
        assertTrue(left.getEvents().contains("click") && right.getEvents().contains("appear"));
    }

    /**
     * Jumps to row 10, settles, and clears the log, so only the 100-pixel scrollBy is logged.
     * Logging 100 shows values count from that starting point, not from the list's top.
     */
    private String scroll(WXComponent c) {
        rv(c).scrollToPosition(10);
        idle(10);
        ShadowLog.clear();
        rv(c).scrollBy(0, 100);
        return logs("scroll_start") + logs("scroll_end") + logs("scroll_scroll");
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList().toString();
    }

    /**
     * Declares the given events at 160 by 400 and sets the adapter on the inner list. It then adds
     * the host with width 0 and weight 1, so lists split the row equally.
     */
    private WXComponent list(String type, String... events) {
        WXComponent c = WXSDKEngine.createComponent(App.instance(page), type, new BasicComponentData(events), 160, 400);
        rv(c).setAdapter(new Rows());
        root.addView(c.getHostView(), new LinearLayout.LayoutParams(0, -1, 1));
        idle(10);
        return c;
    }

    /**
     * The host is a BounceRecyclerView, and the list that scrolls is the one inside it.
     */
    private static WXRecyclerView rv(WXComponent c) {
        return ((BounceRecyclerView) c.getHostView()).getInnerView();
    }

    /**
     * Touches at x 50 and the given y at time 0, and returns whether the list consumed the event.
     */
    private static boolean touch(WXRecyclerView list, int action, int y) {
        return list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
    }

    /**
     * Moves the paused main looper's clock by ms, running the smooth-scroll frames and delayed
     * tasks due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Fifty 40-pixel rows make 2000 pixels, far taller than the 400-pixel lists, so every scroll
     * here has room. Binding does nothing because row content is never checked.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return 50;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, 40));
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
