/*
 * An UnsupportedOperationException that carries the missing FeatureInfo. getMessage builds
 * "Missing " plus String.valueOf(feature) on each call, so a null feature gives "Missing null".
 */
package support;

import app.model.core.FeatureInfo;

public final class MissingFeatureException extends UnsupportedOperationException {
    public MissingFeatureException(FeatureInfo feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }

    public final FeatureInfo feature;
}
