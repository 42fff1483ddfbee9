/*
 * Contract for the sampling decision; the Float? return of getSampleRate lets an implementation
 * report no rate.
 */
package app.sampling

interface Sampler {
    fun getSampleRate(): Float?
    fun shouldSample(): Boolean
}
