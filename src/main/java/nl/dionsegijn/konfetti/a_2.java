package nl.dionsegijn.konfetti;

/**
 * Maps shape constants to switch cases.
 */
public final class a_2 {
    /**
     * Maps each shape ordinal to a switch case: CIRCLE to 1, RECT to 2, and every other shape to
     * 0.
     */
    public static final int[] $SwitchMap$nl$dionsegijn$konfetti$f$c_2 = new int[nl.dionsegijn.konfetti.f.c_2.b().length];

    static {
        $SwitchMap$nl$dionsegijn$konfetti$f$c_2[nl.dionsegijn.konfetti.f.c_2.CIRCLE.ordinal()] = 1;
        $SwitchMap$nl$dionsegijn$konfetti$f$c_2[nl.dionsegijn.konfetti.f.c_2.RECT.ordinal()] = 2;
    }
}
