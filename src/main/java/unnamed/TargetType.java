package unnamed;

/**
 * What a RuntimeMarker annotation marks.
 */
public enum TargetType {
}
