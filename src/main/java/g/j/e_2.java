package g.j;

/**
 * Declares no members of its own and only joins b_2 with g.a_2.
 */
public interface e_2 extends b_2, g.a_2 {
}
