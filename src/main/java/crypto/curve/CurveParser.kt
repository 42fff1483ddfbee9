package crypto.curve

import curvedata.HexCurveData
import curvespec.CurveSpec
import java.math.BigInteger
import ellipticcurve.EllipticCurveImpl

/**
 * Any prime or order that fails to parse as hex becomes zero instead of throwing, so a bad input
 * yields a curve built from zero.
 */
fun HexCurveData.toCurveSpec(): CurveSpec {
    val p = parseHex(prime)
    val n = parseHex(order)

    return EllipticCurveImpl(
        p,
        n,
        cofactor,
        null,
        emptyList(),
        emptyList()
    )
}

private fun parseHex(s: String): BigInteger {
    return try {
        BigInteger(s, 16)
    } catch (e: NumberFormatException) {
        BigInteger.ZERO
    } catch (e: ArithmeticException) {
        BigInteger.ZERO
    }
}
