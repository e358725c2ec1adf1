package app.query;

import java.util.List;

/**
 * The products of a product-details query being built.
 */
public final class ParamsBuilder {
    public List products;
}
