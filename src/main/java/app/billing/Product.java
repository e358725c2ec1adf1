package app.billing;

/**
 * A product to query, by id and type ("inapp" or "subs").
 */
public final class Product {
    public final String productId;
    public final String type;

    public Product(ProductBuilder builder) {
        this.productId = builder.productId;
        this.type = builder.type;
    }
}
