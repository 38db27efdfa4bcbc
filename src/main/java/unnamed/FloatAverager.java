/*
 * Accumulates a float sum and a count, halving both when the count reaches Integer.MAX_VALUE.
 */
package unnamed;

public class FloatAverager {
    private float sum;
    private int count;

    public void add(float value) {
        sum += value;
        count++;
        if (count == Integer.MAX_VALUE) {
            sum = sum / 2;
            count = count / 2;
        }
    }
}
