package com.zalnenor.clarin365.model.firebase;

/**
 * Share settings of the remote configuration. The app reads none of them, so no keys are mapped.
 */
public class ShareConfig {

    public ShareConfig() {
    }
}
