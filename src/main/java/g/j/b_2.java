package g.j;

/**
 * Interface that declares no members beyond those of KAnnotatedElement.
 */
public interface b_2 extends kotlin.reflect.KAnnotatedElement {
}
