package com.zalnenor.clarin365.model.firebase;

import java.util.List;

/**
 * Show rule for one screen element: the statuses (or ALWAYS, ANDROID, an app version) it shows for.
 */
public class Elements {

    public String id;

    public List<String> show;

    public Elements() {
    }
}
