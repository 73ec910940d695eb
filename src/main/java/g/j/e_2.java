package g.j;

/**
 * Declares no members of its own and only joins b_2 with kotlin.Function.
 */
public interface e_2 extends b_2, kotlin.Function {
}
