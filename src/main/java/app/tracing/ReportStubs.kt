package app.tracing

class ReportStubs {
    companion object {
        // No-op default reporter used until a real one is set.
        fun reportToSentryStub(t: Throwable?, tag: String, message: String) {
        }
    }
}
