package com.obdelin.esf;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Calculator {
    private static final int SCALE = 6;
    private static final BigDecimal PERCENT = BigDecimal.valueOf(0.01).setScale(SCALE);
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100).setScale(SCALE);

    private BigDecimal convert(final double d) {
        BigDecimal D = BigDecimal.valueOf(d);

        if (D.scale() < SCALE)
            D = D.setScale(SCALE);

        return D;
    }

    private double round(final BigDecimal bd) {
        return bd.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
    
    public double round(final double d) {
        return round(BigDecimal.valueOf(d));
    }

    public double truncate(final double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    public double sum(final boolean round, final double augend, final double addend) {
        final BigDecimal sum = sum(augend, addend);

        return round
                ? round(sum)
                : sum.doubleValue();
    }

    public double sum(final boolean round, final double augend, final double... addends) {
        final BigDecimal sum = sum(augend, addends);

        return round
                ? round(sum)
                : sum.doubleValue();
    }

    private BigDecimal sum(final double augend, final double... addends) {
        BigDecimal sum = convert(augend);

        for (final double addend : addends)
            sum = sum.add(convert(addend));

        return sum;
    }

    public double subtract(final boolean round, final double minuend, final double subtrahend) {
        final BigDecimal difference = subtract(minuend, subtrahend);

        return round
                ? round(difference)
                : difference.doubleValue();
    }

    public double subtract(final boolean round, final double minuend, final double... subtrahends) {
        final BigDecimal difference = subtract(minuend, subtrahends);

        return round
                ? round(difference)
                : difference.doubleValue();
    }

    private BigDecimal subtract(final double minuend, final double... subtrahends) {
        BigDecimal difference = convert(minuend);

        for (final double subtrahend : subtrahends)
            difference = difference.subtract(convert(subtrahend));

        return difference;
    }

    public double multiply(final boolean round, final double multiplicand, final double multiplier) {
        final BigDecimal product = multiply(multiplicand, multiplier);

        return round
                ? round(product)
                : product.doubleValue();
    }

    public double multiply(final boolean round, final double multiplicand, final double... multipliers) {
        final BigDecimal product = multiply(multiplicand, multipliers);

        return round
                ? round(product)
                : product.doubleValue();
    }

    private BigDecimal multiply(final double multiplicand, final double... multipliers) {
        if (multipliers == null || multipliers.length == 0)
            return BigDecimal.ZERO;

        BigDecimal product = convert(multiplicand);

        for (final double multiplier : multipliers)
            product = product.multiply(convert(multiplier));

        return product;
    }

	/**
	 * Divides the dividend by the divisor. A divisor of zero yields 0.
	 *
	 * @param round
	 *            should the result be rounded to 2 places.
	 * @param dividend
	 *            the dividend.
	 * @param divisor
	 *            the divisor.
	 * @return the quotient.
	 */
	public double divide(final boolean round, final double dividend,
			final double divisor) {
		final BigDecimal quotient = divide(dividend, divisor);

		return round ? round(quotient) : quotient.doubleValue();
	}

	private BigDecimal divide(final double dividend, final double divisor) {
		// division by zero yields 0
		if (divisor == 0.0)
			return BigDecimal.ZERO;

		return convert(dividend).divide(convert(divisor), SCALE, RoundingMode.HALF_EVEN);
	}

	/**
	 * Note that the percentage values are passed in directly.
	 *
	 * @param round true if round should be performed
	 * @param whole the whole value
	 * @param percent the part of the whole specified in percent.
	 * @return percent of whole
	 */
	public double percentage(final boolean round, final double whole, final double percent) {
		final BigDecimal result = percentage(whole, percent);

		return round ? round(result) : result.doubleValue();
	}

	private BigDecimal percentage(final double whole, final double percent) {
		return PERCENT.multiply(convert(percent)).multiply(convert(whole));
	}

	/**
	 * Retrieves the percentage of fraction within the whole.
	 *
	 * Returns 0 if fraction or whole is zero.
	 *
	 * @param round should the result be rounded to two places
	 * @param whole the whole part of the fraction.
	 * @param fraction the part of the whole.
	 * @return the percentage of fraction within whole.
	 */
	public double inPercent(final boolean round, final double whole, final double fraction) {
		final BigDecimal result = inPercent(whole, fraction);

		return round
				? round(result)
				: result.doubleValue();
	}

	private BigDecimal inPercent(final double whole, final double fraction) {
		return (fraction == 0.0 || whole == 0.0)
				? BigDecimal.ZERO
				: convert(fraction).divide(convert(whole), SCALE, RoundingMode.HALF_EVEN).multiply(HUNDRED);
	}

}
