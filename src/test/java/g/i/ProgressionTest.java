/*
 * Checks how IntProgression and IntRange iterate, compare, print and hash, using the list helper
 * to collect each one's values in order.
 */
package g.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProgressionTest {
    private static List<Object> list(Iterable progression) {
        List<Object> values = new ArrayList<>();
        for (Object value : progression)
            values.add(value);
        return values;
    }

    @Test
    public void progressionsIterateToTheirLastElement() {
        // The step of 4 gives 1, 5, 9; the next value, 13, passes the bound 10, so the last
        // element is 9, not 10.
        assertEquals(Arrays.asList(1, 5, 9), list(new IntProgression(1, 10, 4)));
        // A negative step counts down: 10, 7, 4, then 1 falls below 3.
        assertEquals(Arrays.asList(10, 7, 4), list(new IntProgression(10, 3, -3)));
        assertEquals(Arrays.asList(2, 3, 4), list(new IntRange(2, 4)));
    }

    @Test
    public void rangesCompareByBoundsAndAllEmptyRangesAreEqual() {
        assertEquals(new IntRange(2, 4), new IntRange(2, 4));
        assertFalse(new IntRange(2, 4).equals(new IntRange(2, 5)));
        assertEquals("2..4", new IntRange(2, 4).toString());
        assertTrue(new IntRange(3, 1).isEmpty());
        // Any range whose start is above its end is empty, and all empty ranges are equal whatever
        // their bounds; each one hashes to -1 and yields no values.
        assertEquals(new IntRange(3, 1), new IntRange(9, 0));
        assertEquals(-1, new IntRange(3, 1).hashCode());
        assertEquals(list(new IntRange(3, 1)), new ArrayList<>());
    }
}
