package crypto.curve

import curvedata.HexCurveData
import curvespec.CurveSpec
import java.math.BigInteger
import ellipticcurve.EllipticCurveImpl

/**
 * Any prime or order that fails to parse as hex throws IllegalArgumentException, so a bad input
 * never yields a curve.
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
        throw IllegalArgumentException("Invalid hex value for curve parameter", e)
    } catch (e: ArithmeticException) {
        throw IllegalArgumentException("Invalid hex value for curve parameter", e)
    }
}
