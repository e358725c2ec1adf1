package app.billing;

import app.query.ParamsBuilder;

import java.util.List;

/**
 * A product-details query: the products asked for.
 */
public final class ProductDetailsParams {
    public final List products;

    public ProductDetailsParams(ParamsBuilder builder) {
        this.products = builder.products;
    }
}
