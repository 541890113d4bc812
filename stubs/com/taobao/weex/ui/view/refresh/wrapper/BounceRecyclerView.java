/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex.ui.view.refresh.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.ui.view.listview.WXRecyclerView;

public class BounceRecyclerView extends FrameLayout {
    private final WXRecyclerView mInnerView;

    public BounceRecyclerView(Context context) {
        super(context);
        // Only wraps the list; Weex's version adds refresh and load-more views.
        mInnerView = new WXRecyclerView(context);
        addView(mInnerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WXRecyclerView getInnerView() {
        return mInnerView;
    }
}
