/*
 * Models a production order, which ties a product quantity to its bill of materials, batch and
 * production policy and carries a ProductionOrderStatus.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.production.BOM;
import com.garlania.data.simulation.batch.ProductionBatch;
import com.garlania.data.simulation.production.ProductionPolicy;

public interface IProductionOrder extends ObjectWithStatus<ProductionOrderStatus>
{

    public Product getProduct();

    public double getQuantity();

    public ProductionBatch getBatch();

    public void setBatch(ProductionBatch productionBatch);

    public BOM getBOM();

    public void setBOM(BOM bom);

    public double getCreationTime();

    /**
     * The policy can be set, but the order exposes no getter for it.
     */
    public void setPolicy(ProductionPolicy policy);

    public void setProduct(Product product);

    public void setQuantity(double quantity);

}
