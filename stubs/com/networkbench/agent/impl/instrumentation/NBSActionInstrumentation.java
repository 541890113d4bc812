/* Stand-in for the Tingyun (networkbench) monitoring agent, not served by any registry here: no network; it logs what it is told. */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {
    /**
     * Does nothing here; Tingyun records the click.
     */
    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }
}
