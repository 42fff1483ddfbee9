package app.sampling

import com.datadog.android.api.InternalLogger
import java.security.SecureRandom

/**
 * Sampler implementation that uses random value generation to pick if an event is sampled or not
 *
 * @property sampleRateProvider The sample rate provider for the Sampler
 */
internal class RandomSampler(private val sampleRateProvider: () -> Float) :
    Sampler {
    /**
     * Fixed-rate form; the provider then always returns the same value.
     */
    constructor(sampleRate: Float) : this({ sampleRate })
    /**
     * Created on first use, so a sampler whose rate stays at 0 or 100 never builds the generator.
     */
    private val random by lazy {
        SecureRandom()
    }

    // Override the get method to read the current sampleRate value using the sampleRateProvider
    override fun getSampleRate(): Float {
        // Read on every call so a provider can change the rate at runtime.
        var sampleRate = sampleRateProvider()
        // Clamp the provided value to the 0..100 range
        if (sampleRate < 0f) {
            // Out-of-range values are logged to the user and clamped, never rejected: -5 becomes 0
            // and 150 becomes 100.
            InternalLogger.UNBOUND.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                { "Sample rate value provided $sampleRate is below 0, setting it to 0." }
            )
            sampleRate = 0f
        } else if (sampleRate > 100f) {
            InternalLogger.UNBOUND.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                { "Sample rate value provided $sampleRate is above 100, setting it to 100." }
            )
            sampleRate = 100f
        }
        return sampleRate
    }

    override fun shouldSample(): Boolean {
        val sampleRate = getSampleRate()
        // Exact ends short-circuit so 0 never samples and 100 always samples regardless of the
        // random draw.
        if (sampleRate == 0f) return false // Never sample if setting is 0
        if (sampleRate == 100f) return true // Always sample if setting is 100

        // Generate a random value between 0 and 100
        return random.nextFloat() * 100 <= sampleRate
    }
}
