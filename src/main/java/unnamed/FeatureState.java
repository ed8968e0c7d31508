/*
 * Three states for a feature: not supported, or supported and either off or on.
 */
package unnamed;

public enum FeatureState {

    NOT_SUPPORTED,

    OFF,

    ON
}
