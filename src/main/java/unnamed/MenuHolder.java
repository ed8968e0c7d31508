package unnamed;

/**
 * What a list row shows as its decoration (menu) part.
 */
public interface MenuHolder {
}
