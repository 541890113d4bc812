/*
 * Replaces the list's scroll-event handling with its own RecyclerView listeners. The first measure
 * registers scrollstart, scroll and scrollend, and each scroll type is routed away from the
 * superclass into a listener on the inner view. Each listener turns the raw scroll offset into one
 * measured from its latest layout baseline, passes it to the scroll start/end helper, and writes
 * the vertical offset to the log under a tag chosen from the component's event set.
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

public class OYOLeftListComponent extends WXListComponent {
    public OYOLeftListComponent(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, instanceId, isLazy, basicComponentData);
    }

    public OYOLeftListComponent(WXSDKInstance instance, WXVContainer parent, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);
    }

    /**
     * Set after the first registration, so repeated measure passes add no more listeners.
     */
    private boolean mHasAddScrollEvent = false;
    private Boolean scrolling;

    @Override
    protected WXComponent.MeasureOutput measure(int width, int height) {
        // Runs before super.measure; if the host or inner view is still null here, addEvent adds
        // nothing, but the flag is set anyway and later measures do not retry.
        addScrollEvent();
        return super.measure(width, height);
    }

    private void addScrollEvent() {
        if (!mHasAddScrollEvent) {
            addEvent("scrollstart");
            addEvent("scroll");
            addEvent("scrollend");
            mHasAddScrollEvent = true;
        }
    }

    @Override
    public void addEvent(String type) {

        // Scroll types get this list's own listener instead of the superclass's; every other
        // event goes to the superclass. Each scroll-type call adds its own listener, so
        // addScrollEvent can stack three listeners on the same view.
        if (ScrollStartEndHelper.isScrollEvent(type)) {
            if (getHostView() != null && getHostView().getInnerView() != null) {
                WXRecyclerView innerView = getHostView().getInnerView();
                innerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Baseline offsets, kept per listener; they make reported offsets relative to
                    // the position at the last layout.
                    private int offsetXCorrection;
                    private int offsetYCorrection;
                    private boolean mFirstEvent = true;
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int offsetX = recyclerView.computeHorizontalScrollOffset();
                        int offsetY = recyclerView.computeVerticalScrollOffset();
                        // RecyclerView reports dx and dy as 0 after a layout pass, so that call
                        // resets the baseline. For example, a layout at vertical offset 300 stores
                        // 300 and reports 0; a following scroll with dy 40 at offset 340 reports
                        // 40.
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
                        // scrollstart is checked first, so scroll_end is logged only when the
                        // event set lacks scrollstart.
                        if (getEvents().contains("scrollstart")) {
                            Log.i("scroll_start", offsetY + "");

                        } else if (getEvents().contains("scrollend")) {
                            Log.i("scroll_end", offsetY + "");

                        }

                        // The first callback with scroll in the event set only clears mFirstEvent;
                        // later ones read the layout manager. Without scroll in the set, the
                        // offset is logged under scroll_scroll.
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
            // Any event that is not a scroll type keeps the superclass behaviour.
            super.addEvent(type);
        }
    }
}
