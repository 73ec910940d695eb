/*
 * Lookup table from Shape ordinal to case number: CIRCLE gives 1, RECT gives 2, and any other
 * shape stays 0.
 */
package nl.dionsegijn.konfetti;

/**
 * Maps shape constants to switch cases.
 */
public final class a_2 {
    public static final int[] $SwitchMap$nl$dionsegijn$konfetti$f$Shape = new int[nl.dionsegijn.konfetti.f.Shape.values().length];

    static {
        $SwitchMap$nl$dionsegijn$konfetti$f$Shape[nl.dionsegijn.konfetti.f.Shape.CIRCLE.ordinal()] = 1;
        $SwitchMap$nl$dionsegijn$konfetti$f$Shape[nl.dionsegijn.konfetti.f.Shape.RECT.ordinal()] = 2;
    }
}
