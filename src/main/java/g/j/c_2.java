package g.j;

/**
 * Declares no members of its own and only combines KDeclarationContainer and KAnnotatedElement.
 */
public interface c_2 extends kotlin.reflect.KDeclarationContainer, kotlin.reflect.KAnnotatedElement {
}
