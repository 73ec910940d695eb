package g.j;

/**
 * Interface that declares no members beyond those of a_2.
 */
public interface b_2 extends a_2 {
}
