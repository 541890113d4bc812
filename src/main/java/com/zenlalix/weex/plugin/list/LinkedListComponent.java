/*
 * Keeps a pair of lists from the same page and, once both host views exist, links the first list
 * to the second so that scrolling one drags the other. Construction fills a static pair, each
 * host-view setup schedules a delayed link attempt, and linkTo installs touch and scroll listeners
 * on both inner views. A touch on either list is swallowed while its partner is still moving, and
 * scroll deltas are forwarded in both directions.
 */
package com.zenlalix.weex.plugin.list;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.component.list.WXListComponent;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LinkedListComponent extends WXListComponent {

    /**
     * Counters for onScrolled calls from this list (left) and its partner (right) while each is
     * moving; their parity decides which calls get forwarded.
     */
    private int left = 0, right = 0;
    /**
     * Static, so it is shared by every instance on every page; it holds at most two lists, in
     * construction order, and index 0 is always the one that gets linked.
     */
    private static List<LinkedListComponent> components = new ArrayList<>();

    public LinkedListComponent(WXSDKInstance instance, WXVContainer parent, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);

        // A third construction, or the first of another page, starts a new pair and drops the
        // earlier lists.
        if (components.size() == 2 || !components.isEmpty() && components.get(0).getInstance() != instance) {
            components.clear();
        }

        components.add(this);
    }

    @Override
    protected void onHostViewInitialized(BounceRecyclerView host) {
        super.onHostViewInitialized(host);

        // Handler() binds to the current thread's looper. After one second the first list is
        // linked to the second, but only if a full pair holding this list exists by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (components.size() == 2 && components.contains(LinkedListComponent.this)) {
                    components.get(0).linkTo(components.get(1));
                }

            }
        }, 1000);


    }

    @JSMethod
    public void linkTo(LinkedListComponent linkedList) {

        // Returning true consumes the touch, so this list ignores the finger while the partner is
        // dragging or settling; once the partner is idle, false lets the touch through as normal.
        getHostView().getInnerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !(linkedList.getHostView().getInnerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            }
        });

        linkedList.getHostView().getInnerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !(getHostView().getInnerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            }
        });

        // Forwards deltas only while this list is itself moving. Only odd-numbered calls are
        // forwarded: the 1st and 3rd calls pass their dx and dy to the partner, while the 2nd and
        // 4th are dropped.
        getHostView().getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (++left % 2 == 1) {
                        linkedList.getHostView().getInnerView().scrollBy(dx, dy);
                    }

                }
            }
        });

        // Mirror of the listener above, counted on right, so the partner's own movement is pushed
        // back into this list on its odd-numbered calls.
        linkedList.getHostView().getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (++right % 2 == 1) {
                        getHostView().getInnerView().scrollBy(dx, dy);

                    }

                }
            }
        });
    }
}
