/*
 * Registers the scroll events itself and tracks scrolling through its own listeners on the inner
 * RecyclerView rather than the superclass's. The first measure pass triggers the registration of
 * scrollstart, scroll and scrollend, and each of those calls lands in addEvent, which adds a
 * listener. Each listener measures the scroll offset against the offset seen at the latest layout,
 * feeds that to the scroll start/end helper, and logs the vertical value under a tag picked from
 * the current event set.
 */
package com.zenlalix.weex.plugin.list;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.component.helper.ScrollStartEndHelper;
import com.taobao.weex.ui.component.list.WXListComponent;
import com.taobao.weex.ui.view.listview.WXRecyclerView;

public class OYORightListComponent extends WXListComponent {

    public OYORightListComponent(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, instanceId, isLazy, basicComponentData);
    }

    public OYORightListComponent(WXSDKInstance instance, WXVContainer parent, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);
    }

    /**
     * Guards the one-time registration in addScrollEvent, because measure can be called many
     * times.
     */
    private boolean mHasAddScrollEvent = false;

    @Override
    protected WXComponent.MeasureOutput measure(int width, int height) {
        // Registration happens before the superclass measures; if the inner view does not exist
        // yet, no listener is added, yet the guard still becomes true.
        addScrollEvent();
        return super.measure(width, height);
    }

    private void addScrollEvent() {
        if (!mHasAddScrollEvent) {
            addEvent("scrollstart");
            addEvent("scroll");
            addEvent("scrollend");
            getEvents();
            mHasAddScrollEvent = true;
        }
    }

    @Override
    public void addEvent(String type) {

        // Scroll types get this list's own listener instead of the superclass's; every other
        // event goes to the superclass. Each scroll-type call registers a separate listener, so up
        // to three listeners can run for one scroll.
        if (ScrollStartEndHelper.isScrollEvent(type)) {
            if (getHostView() != null && getHostView().getInnerView() != null) {
                WXRecyclerView innerView = getHostView().getInnerView();
                innerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Per-listener correction values, subtracted from each later raw offset so
                    // results start at zero after each layout.
                    private int offsetXCorrection;
                    private int offsetYCorrection;
                    private boolean mFirstEvent = true;
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int offsetX = recyclerView.computeHorizontalScrollOffset();
                        int offsetY = recyclerView.computeVerticalScrollOffset();
                        // A callback with both deltas zero is the one RecyclerView sends after
                        // layout; it stores the current offset and reports 0. Example: layout at
                        // offset 120, then a scroll with dy 30 reaching offset 150 reports 30.
                        if (dx == 0 && dy == 0) {
                            offsetXCorrection = offsetX;
                            offsetYCorrection = offsetY;
                            offsetX = 0;
                            offsetY = 0;
                        } else {
                            offsetX -= offsetXCorrection;
                            offsetY -= offsetYCorrection;
                        }

                        getScrollStartEndHelper().onScrolled(offsetX, offsetY);
                        // Only one of these two logs fires per call; scroll_end needs scrollstart
                        // to be absent from the event set.
                        if (getEvents().contains("scrollstart")) {
                            Log.i("scroll_start", offsetY + "");
                        } else if (getEvents().contains("scrollend")) {
                            Log.i("scroll_end", offsetY + "");
                        }

                        // When scroll is registered, the first callback just clears mFirstEvent
                        // and later callbacks fetch the layout manager; otherwise the offset goes
                        // to the log as scroll_scroll.
                        if (getEvents().contains("scroll")) {
                            if (mFirstEvent) {
                                mFirstEvent = false;
                            } else {
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                if (!layoutManager.canScrollVertically()) {

                                }

                            }
                        } else {
                            Log.i("scroll_scroll", offsetY + "");

                        }
                    }
                });
            }

        } else {
            // Non-scroll events are handled by the superclass unchanged.
            super.addEvent(type);
        }
    }
}
