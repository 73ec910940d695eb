package g.i;

/**
 * Marker interface.
 */
public interface a_2 {
}
