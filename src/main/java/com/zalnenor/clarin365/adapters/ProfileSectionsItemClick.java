/*
 * Callback through which the profile menu reports the config of the tapped section.
 */
package com.zalnenor.clarin365.adapters;

import com.zalnenor.clarin365.model.firebase.ProfileSectionConfig;

public interface ProfileSectionsItemClick {
    void itemClick(ProfileSectionConfig menu);
}
