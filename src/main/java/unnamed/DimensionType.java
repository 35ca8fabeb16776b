/*
 * Two constants, one per layout axis, for tagging dimension nodes.
 */
package unnamed;

/**
 * The axis that a dimension node of a layout run measures.
 */
public enum DimensionType {
    HORIZONTAL_DIMENSION,
    VERTICAL_DIMENSION
}
