package media;

import org.jcodec.common.model.Rational;

/**
 * A jcodec rational that also shows its parts as numerator and denominator.
 */
public class TimeScale extends Rational {
    public final int numerator;
    public final int denominator;

    public TimeScale(int numerator, int denominator) {
        super(numerator, denominator);
        this.numerator = numerator;
        this.denominator = denominator;
    }
}
