package g.j;

/**
 * Declares no members of its own and only combines d_2 and a_2.
 */
public interface c_2 extends d_2, a_2 {
}
