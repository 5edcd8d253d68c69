/*
 * Sorting and restock switches plus the restock radius, read from the inventory object.
 */
package com.drabevel.config.categories;

public class InventoryConfig {
    public boolean autoSortEnabled = true;
    public boolean autoSortChests = true;
    public boolean restockFromNearby = true;
    public int restockRadius = 5;
}
