package g.h.b.i;

/**
 * Marker interface.
 */
public interface a_2 {
}
