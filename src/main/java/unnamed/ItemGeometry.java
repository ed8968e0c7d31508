/*
 * Mutable holder of one item's grid size, radius, position, scale and active flag; scale starts at
 * 1.
 */
package unnamed;

public final class ItemGeometry {
    public float scale = 1.0F;

    public int rows;
    public int columns;
    public float radius;
    public float positionX;
    public float positionY;
    public boolean active;

}
