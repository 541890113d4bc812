/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex.ui.action;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** What the page declares for a component; here, the events it listens to. */
public class BasicComponentData {
    private final Set<String> mEvents;

    public BasicComponentData(String... events) {
        mEvents = new HashSet<>(Arrays.asList(events));
    }

    public Set<String> getEvents() {
        return mEvents;
    }
}
