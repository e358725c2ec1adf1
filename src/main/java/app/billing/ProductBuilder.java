package app.billing;

/**
 * Fields of a product to query.
 */
public final class ProductBuilder {
    public String productId;
    public String type;
}
