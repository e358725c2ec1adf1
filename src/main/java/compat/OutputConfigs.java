package compat;

import android.hardware.camera2.params.DynamicRangeProfiles;
import android.hardware.camera2.params.OutputConfiguration;

/** OutputConfiguration calls of newer APIs. */
public final class OutputConfigs {
    private OutputConfigs() {
    }

    /** 10-bit HLG output (API 33). */
    public static void enableDynamicRange(OutputConfiguration configuration) {
        configuration.setDynamicRangeProfile(DynamicRangeProfiles.HLG10);
    }
}
